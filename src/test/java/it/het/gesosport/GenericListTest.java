/*
 * Walks the profile's generic lists for materials, orders, races, instructor media and payments,
 * and starts the media gallery directly with parcelled extras. Each list test opens a list from a
 * profile button, acts on a row, and checks the screen or the data items once the server has
 * answered. The orders test runs in order: it cancels one order, orders a second size from the
 * shop list, then reloads the orders and reads the new entry. The receipt test fetches the page
 * over HTTP itself and checks its text.
 */
package it.het.gesosport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import it.het.gesosport.item.Allegato;
import it.het.gesosport.item.Gara;
import it.het.gesosport.item.Ordine;

/** A10: materials, orders, nutrition plans, races, media and receipts, from the profile. */
public class GenericListTest extends AppTest {

    @Test
    public void materialsWithDeliveryDetail() throws Exception {
        GenericListActivity m = list(profilo(true), R.id.buttonElencoMat);
        assertEquals(2, m.items.size());
        // Button 1 on a material row opens a second generic list of deliveries, whose toolbar
        // title and item titles are checked.
        row(m, 0).findViewById(R.id.buttonGeneric1).performClick();
        GenericListActivity d = open(m, GenericListActivity.class).get();
        assertEquals("Dettaglio consegne", ((androidx.appcompat.widget.Toolbar) d.findViewById(R.id.toolbar)).getTitle());
        // A title puts the item name first and its size on the next line.
        assertEquals("Tuta rappresentanza\nTaglia: L", text(row(d, 1), R.id.titolo));
    }

    @Test
    public void ordersCancelAndOrderAnotherSize() throws Exception {
        ActivityController<GenericListActivity> oc;
        ProfiloActivity p = profilo(true);
        p.findViewById(R.id.buttonOrdini).performClick();
        GenericListActivity o = (oc = open(p, GenericListActivity.class)).get();
        row(o, 0).findViewById(R.id.buttonGeneric1).performClick();
        // Confirming the dialog deletes the order. The wait holds until a single order remains,
        // and only then is the success alert read.
        ok(o, "ConfirmDialog");
        await(() -> o.items.size() == 1);
        assertEquals("Ordine eliminato con successo!", alert(o));

        // The add button opens another generic list of items to order. Tapping its first row opens
        // the item's media screen, where ll4 holds one child per size.
        o.findViewById(R.id.fab).performClick();
        GenericListActivity w = open(o, GenericListActivity.class).get();
        row(w, 0).performClick();
        MediaGenericActivity media = open(w, MediaGenericActivity.class).get();
        LinearLayout sizes = media.findViewById(R.id.ll4);
        assertEquals(2, sizes.getChildCount());
        // The second size's link opens a quantity dialog. One press of rightButton before
        // confirming makes the new order read quantity 2 below.
        sizes.getChildAt(1).findViewById(R.id.link).performClick();
        await(() -> media.getFragmentManager().findFragmentByTag("QtyDialog") != null);
        ((DialogFragment) media.getFragmentManager().findFragmentByTag("QtyDialog")).getDialog().findViewById(R.id.rightButton).performClick();
        ok(media, "QtyDialog");
        assertEquals("Ordine Felpa - M inviato con successo!", alert(media));

        // The wait holds until the new order appears as item 1 after the pause and resume. It has
        // size M and its own cancel button.
        oc.pause().resume();
        await(() -> o.items.size() == 2);
        Ordine nuovo = (Ordine) o.items.get(1);
        assertEquals("M", nuovo.getGiacenzataglia());
        assertEquals("2", nuovo.getQuantita());
        assertEquals("ANNULLA ORDINE", text(row(o, 1), R.id.buttonGeneric1));
    }

    @Test
    public void raceRegistrationAndMedia() throws Exception {
        GenericListActivity q = list(profilo(true), R.id.buttonGare);
        assertEquals(2, q.items.size());
        row(q, 0).findViewById(R.id.buttonGeneric0).performClick();
        // Confirming the dialog sets the race's sign-up flag to "I", and the row description then
        // contains the word ISCRITTO.
        ok(q, "ConfirmDialog");
        await(() -> "I".equals(((Gara) q.items.get(0)).getIscrizioneatleta()));
        assertTrue(text(row(q, 0), R.id.descrizione).contains(" ISCRITTO "));

        row(q, 0).findViewById(R.id.buttonGeneric1).performClick();
        MediaGenericActivity media = open(q, MediaGenericActivity.class).get();
        assertEquals("Cross regionale", text(media, R.id.titolo));
        // The first child of ll4 carries the link of the race's first attachment.
        assertEquals("Regolamento", text(((LinearLayout) media.findViewById(R.id.ll4)).getChildAt(0), R.id.link));
    }

    @Test
    public void instructorMaterialsAndMediaWithZoomAndVideo() throws Exception {
        ProfiloActivity p = profilo(false);
        GenericListActivity m = list(p, R.id.buttonElencoMat);
        // For an instructor, the material row names the enrolled athlete in its description.
        assertTrue(text(row(m, 1), R.id.descrizione).contains("Iscritto: Luca Rossi"));

        p.findViewById(R.id.buttonMediaIS).performClick();
        MediaGenericActivity media = open(p, MediaGenericActivity.class).get();
        assertEquals("Giulia Bianchi", text(media, R.id.titolo));
        media.findViewById(R.id.gallery).performClick();
        ZoomImageActivity zoom = open(media, ZoomImageActivity.class).get();
        // The zoom screen receives the image path in the package-prefixed url extra.
        assertEquals("esercizi.png", zoom.getIntent().getStringExtra(zoom.getPackageName() + ".url"));
        media.findViewById(R.id.buttonVideo).performClick();
        assertEquals("http://127.0.0.1:8089/club10/video/tecnica.html", shadowOf(media).getNextStartedActivity().getDataString());
    }

    /** The left arrow steps back from the first image to the last one; back on the screen, the first one shows and opens. */
    @Test
    public void galleryLeftArrowFromFirstImageShowsTheLast() throws Exception {
        // Three attachments of type F are built through Gson and wrapped with Parceler under
        // package-prefixed keys, together with an empty Gara, so the media screen starts without
        // going through a list.
        ArrayList<Allegato> images = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"})
            images.add(new Gson().fromJson("{allegato:'" + name + "',tipoallegato:'F'}", Allegato.class));
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MediaGenericActivity.class);
        i.putExtra("it.het.gesosport.listaAllegati", Parcels.wrap(images));
        i.putExtra("it.het.gesosport.gara", Parcels.wrap(new Gara()));
        ActivityController<MediaGenericActivity> c = Robolectric.buildActivity(MediaGenericActivity.class, i).setup();
        MediaGenericActivity media = c.get();
        // With three images and index 0 showing, the left arrow wraps to index 2, so the gallery
        // click opens c.jpg.
        media.findViewById(R.id.left).performClick();
        media.findViewById(R.id.gallery).performClick();
        assertEquals("c.jpg", shadowOf(media).getNextStartedActivity().getStringExtra("it.het.gesosport.url"));
        // After the pause and resume the gallery is back at index 0 and opens a.jpg.
        c.pause().resume();
        media.findViewById(R.id.gallery).performClick();
        assertEquals("a.jpg", shadowOf(media).getNextStartedActivity().getStringExtra("it.het.gesosport.url"));
    }

    @Test
    public void receiptOfAPaidItem() throws Exception {
        GenericListActivity pay = list(profilo(true), R.id.buttonPagamenti);
        row(pay, 0).findViewById(R.id.buttonGeneric1).performClick();
        // The receipt button starts a view intent whose data is the receipt page URL.
        String url = shadowOf(pay).getNextStartedActivity().getDataString();
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token.
        String page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        // The page is passed as the assertion message, so it is shown in full if the text is
        // missing.
        assertTrue(page, page.contains("Quota iscrizione del 2025-09-01: 150.00 EUR pagato"));
    }
}
