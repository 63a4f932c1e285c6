/*
 * Tests the athletes list, the profile page, the documents list and the document upload screen,
 * starting from a logged-in home with the local server's data. sara logs in, opens the athletes
 * list, checks the descriptions of its two rows and opens the profile of row 0, which most tests
 * start from. pickedDocumentIsReadWhole instead checks DownloadUtils.readBytes alone on a
 * registered content stream. The upload test walks the whole path: documents list, upload screen,
 * camera photo, an oversized file refused, save and recreate, sending, then deleting a row back in
 * the list.
 */
package it.het.gesosport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import it.het.gesosport.core.DownloadUtils;

/** Athletes and profile (A8), documents (A9): from home, logged in, against the stand-in server. */
public class ProfileTest extends AppTest {

    /**
     * Logs in with an account that has two athletes: row 1 is expected unvalidated with no medical
     * certificate, row 0 with an expired one, and row 0 is the one opened.
     */
    private ProfiloActivity sara() throws Exception {
        MainActivity main = home("paola.neri@example.com", "segreta3");
        main.findViewById(R.id.b2).performClick();
        AtletiActivity atleti = open(main, AtletiActivity.class).get();
        RecyclerView rows = atleti.findViewById(R.id.recyclerView);
        assertEquals("Marco Neri", text(rows.getChildAt(1), R.id.nome));
        assertEquals("03/09/2014 - Milano\nNon validato\nCert.medico  MANCANTE ", text(rows.getChildAt(1), R.id.descrizione));
        assertEquals("14/02/2011 - Milano\nCert.medico  SCADUTO ", text(rows.getChildAt(0), R.id.descrizione));
        rows.getChildAt(0).performClick();
        return open(atleti, ProfiloActivity.class).get();
    }

    @Test
    public void athletesOpenTheProfileWithItsPagesAndPasswordChange() throws Exception {
        ProfiloActivity p = sara();
        assertEquals("Sara Neri", text(p, R.id.titolo));
        assertEquals("Agonistico - 31/01/2024  SCADUTO ", text(p, R.id.certmedico));
        assertEquals(View.VISIBLE, p.findViewById(R.id.llButton00).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.llButtonConvocazioni).getVisibility());
        p.findViewById(R.id.buttonServizi).performClick();
        // The services button opens a URL that carries the session token as a query parameter.
        assertTrue(shadowOf(p).getNextStartedActivity().getDataString().startsWith("http://127.0.0.1:8089/club10/gestione/servizi?token="));
        p.findViewById(R.id.buttonCP).performClick();
        // The change-password dialog is a framework DialogFragment tagged CPDialog; it may not be
        // added at once, so the test waits for it before reading its view.
        await(() -> p.getFragmentManager().findFragmentByTag("CPDialog") != null);
        View d = ((DialogFragment) p.getFragmentManager().findFragmentByTag("CPDialog")).getView();
        ((TextView) d.findViewById(R.id.editNewp)).setText("nuovapass1");
        ((TextView) d.findViewById(R.id.editNewp2)).setText("nuovapass1");
        // Both fields hold the same new password, so the request goes to the server and its
        // success is shown in an alert.
        d.findViewById(R.id.ok).performClick();
        assertEquals("Password modificata con successo!", alert(p));

        // A second profile, from the helper with false, must show the IS0 button row and hide
        // llButton0.
        ProfiloActivity i = profilo(false);
        assertEquals("Giulia Bianchi", text(i, R.id.titolo));
        assertEquals(View.VISIBLE, i.findViewById(R.id.llButtonIS0).getVisibility());
        assertEquals(View.GONE, i.findViewById(R.id.llButton0).getVisibility());
    }

    /** Paola's club counts her among the professionals: the profile offers the nutrition plans. */
    @Test
    public void nutritionPlans() throws Exception {
        ProfiloActivity p = sara();
        assertEquals(View.VISIBLE, p.findViewById(R.id.llButtonNutr).getVisibility());
        // Presses the nutrition button and takes the list it opens; the server provides two plans.
        GenericListActivity z = list(p, R.id.buttonNutr);
        assertEquals(2, z.items.size());
        assertTrue(text(row(z, 0), R.id.descrizione).contains("Pranzo: pasta al pomodoro"));
    }

    /** A provider's stream may count no bytes as available before it is read. */
    @Test
    public void pickedDocumentIsReadWhole() throws Exception {
        // A bare activity gives a content resolver whose streams the shadow can register.
        Activity a = Robolectric.buildActivity(Activity.class).get();
        Uri uri = Uri.parse("content://it.het.gesosport.docs/referto.pdf");
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("%PDF-1.4 referto".getBytes()) {
            // available() reports 0 while bytes remain, so the assert below holds only if
            // readBytes reads up to end of stream and does not stop at what available() reports.
            @Override public synchronized int available() { return 0; }
        });
        assertEquals("%PDF-1.4 referto", new String(DownloadUtils.readBytes(a, uri)));
    }

    /**
     * Lets 2 s of looper time pass, presses the document button, runs the looper so the chooser
     * dialog shows, then clicks item; in these tests item 1 starts the camera and item 0 a file
     * pick.
     */
    private static void pick(IVActivity iv, int item) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        iv.findViewById(R.id.buttonDoc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void documentUploadedFromACameraPhotoShowsInTheListAndCanBeDeleted() throws Exception {
        ProfiloActivity p = sara();
        p.findViewById(R.id.buttonDocProf).performClick();
        ActivityController<DocumentiActivity> docs = open(p, DocumentiActivity.class);
        RecyclerView rows = docs.get().findViewById(R.id.recyclerView);
        // The documents list starts with 3 rows.
        assertEquals(3, rows(docs.get()));
        docs.get().findViewById(R.id.fab).performClick();
        ActivityController<IVActivity> send = open(docs.get(), IVActivity.class);
        IVActivity iv = send.get();
        // The list is paused and stopped while the upload screen is in front; restart and resume
        // at the end bring it back.
        docs.pause().stop();

        // With the permission granted, item 1 is expected to start the camera for a result at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        pick(iv, 1);
        Intent camera = shadowOf(iv).getNextStartedActivityForResult().intent;
        // The camera writes its photo to the EXTRA_OUTPUT URI, which must come from the app's
        // FileProvider authority.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("it.het.gesosport.fileprovider", photo.getAuthority());
        // The test plays the camera: it writes 600,000 zero bytes to the cache file named by the
        // URI's last segment, then returns RESULT_OK with no data intent.
        Files.write(new File(iv.getExternalCacheDir(), photo.getLastPathSegment()).toPath(), new byte[600_000]);
        shadowOf(iv).receiveResult(camera, Activity.RESULT_OK, null);
        // A second pick that is cancelled must leave the photo loaded, as the next assert checks.
        pick(iv, 0);
        shadowOf(iv).receiveResult(shadowOf(iv).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Documento caricato: " + photo.getLastPathSegment(), text(iv, R.id.documento));
        File big = new File(iv.getExternalCacheDir(), "referto.pdf"); // over 10 MB: refused, the photo stays with its name
        // 10,485,761 bytes is 10 × 1024 × 1024 + 1, one byte over the 10MB limit named in the
        // alert.
        Files.write(big.toPath(), new byte[10_485_761]);
        pick(iv, 0);
        shadowOf(iv).receiveResult(shadowOf(iv).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(iv, "it.het.gesosport.fileprovider", big)));
        assertEquals("Attenzione, il file supera la dimensione massima per l'invio di 10MB!", alert(iv));
        ((AlertDialog) ((DialogFragment) iv.getFragmentManager().findFragmentByTag("dialog")).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the refusal the selected file name is still the photo's.
        assertEquals(photo.getLastPathSegment(), iv.fileName);
        Bundle saved = new Bundle();
        send.saveInstanceState(saved);
        assertTrue(parcelSize(saved) < 100_000); // the loaded photo is kept out of the saved state
        // The recreated screen is the one used to send, so sending must work from the restored
        // state.
        iv = send.recreate().get();

        ((TextView) iv.findViewById(R.id.editDescrizione)).setText("Referto visita");
        ((TextView) iv.findViewById(R.id.editDataini)).setText("01/10/2025");
        ((TextView) iv.findViewById(R.id.editDatafin)).setText("30/09/2026");
        // With a description and both validity dates set, sending succeeds, and confirming the
        // alert finishes the screen.
        iv.findViewById(R.id.buttonInvia).performClick();
        assertEquals("Documento inviato con successo!", alert(iv));
        ((AlertDialog) ((DialogFragment) iv.getFragmentManager().findFragmentByTag("dialog")).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(iv.isFinishing());

        // Back in front, the list reloads and gains the sent document as a fourth row.
        docs.restart().resume();
        await(() -> rows(docs.get()) == 4);
        // Row 3 may not be laid out on screen, so a holder is created and bound by hand to read
        // its texts.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(row, 3);
        assertEquals("Referto visita", text(row.itemView, R.id.descrizione));
        // The new document awaits confirmation and shows the validity dates as entered.
        assertEquals("Da confermare, validità dal 01/10/2025 al 30/09/2026", text(row.itemView, R.id.date));

        // Deletes the second row after confirming ConfirmDialog; the list then drops back to 3
        // rows.
        rows.getChildAt(1).findViewById(R.id.buttonGeneric1).performClick();
        ok(docs.get(), "ConfirmDialog");
        assertEquals("Documento eliminato con successo!", alert(docs.get()));
        await(() -> rows(docs.get()) == 3);
        assertEquals(3, rows(docs.get()));
    }
}
