/*
 * Drives the board and news screens from home under Robolectric, with helpers inherited from
 * AppTest. The first test walks one session in order: it filters the list, opens a detail and its
 * group link, and posts a notice with a large attachment across a recreation. It then reloads the
 * list and opens the new entry, so each step relies on server state left by the one before. The
 * second test opens the news list read-only and checks one detail's period. The third checks
 * attachment naming on its own through Gson.
 */
package it.het.gesosport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import it.het.gesosport.item.Allegato;

/** A13: the notice board and the news from home: list, search, detail, posting a notice with a file. */
public class BoardTest extends AppTest {

    @Test
    public void boardSearchDetailAndPost() throws Exception {
        MainActivity main = home(true);
        main.findViewById(R.id.b4).performClick();
        ActivityController<SchedeActivity> c = open(main, SchedeActivity.class);
        SchedeActivity schede = c.get();
        await(() -> true);
        assertEquals(2, rows(schede));
        // The search field is the action view of the toolbar's search item. setQuery with submit
        // true applies the filter, which here leaves the single row matching "festa".
        SearchView search = (SearchView) ((Toolbar) schede.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("festa", true);
        assertEquals(1, rows(schede));
        // Clearing the query restores both rows, so row 0 below comes from the unfiltered list.
        search.setQuery("", true);

        row(schede, 0).performClick();
        DSActivity ds = open(schede, DSActivity.class).get();
        assertEquals("Festa di fine anno", text(ds, R.id.titolo));
        assertEquals("Inserito da Segreteria il 01/12/2026", text(ds, R.id.tipo));
        assertEquals(View.VISIBLE, ds.findViewById(R.id.waLL).getVisibility());
        ResolveInfo browser = new ResolveInfo(); // no WhatsApp here: the group's address opens in a browser
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // The resolver entry matches this exact VIEW intent. While checkActivities(true) is on, a
        // start with no matching activity throws instead of being recorded, so the entry lets the
        // click go through.
        shadowOf(ds.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.whatsapp.com/AbCdEf123")), browser);
        shadowOf(ds.getApplication()).checkActivities(true);
        ds.findViewById(R.id.waLL).performClick();
        // Checking is switched off again, so later starts in this test are recorded without
        // needing a resolver entry.
        shadowOf(ds.getApplication()).checkActivities(false);
        assertEquals("https://chat.whatsapp.com/AbCdEf123", shadowOf(ds).getNextStartedActivity().getDataString());

        schede.findViewById(R.id.fab).performClick();
        ActivityController<IBActivity> post = open(schede, IBActivity.class);
        IBActivity ib = post.get();
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        ((TextView) ib.findViewById(R.id.editDataini)).setText(today);
        ((TextView) ib.findViewById(R.id.editDatafin)).setText(today);
        ((TextView) ib.findViewById(R.id.editTitolo)).setText("Raccolta tappi");
        ((TextView) ib.findViewById(R.id.editDescrizione)).setText("Portate i tappi di plastica in segreteria.");
        ((TextView) ib.findViewById(R.id.editVisgiorniprima)).setText("2");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ib.findViewById(R.id.buttonDoc).performClick();
        choose(ib, 0);
        // The file sits in the external cache directory and is returned as a content URI through
        // the FileProvider authority, in the form a document picker hands back.
        File file = new File(ib.getExternalCacheDir(), "volantino.txt");
        // 40,000 copies of the 15-byte line give 600,000 bytes, far above the 100,000 limit on the
        // saved parcel checked below.
        Files.write(file.toPath(), "Raccolta tappi\n".repeat(40_000).getBytes());
        // The next started activity is the picker request made by the attachment button. Answering
        // it with RESULT_OK and the URI runs the activity's result handling, which sets the
        // attachment label.
        shadowOf(ib).receiveResult(shadowOf(ib).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(ib, "it.het.gesosport.fileprovider", file)));
        assertEquals("Allegato caricato: volantino.txt", text(ib, R.id.allegato));
        Bundle saved = new Bundle();
        post.saveInstanceState(saved);
        assertTrue(parcelSize(saved) < 100_000); // the 600 kB file is kept out of the saved state
        // recreate saves state, destroys the activity and rebuilds it, as on rotation. Sending
        // from the new instance, and later finding the file on the posted notice, shows the
        // attachment outlived the recreation without being in the bundle.
        IBActivity turned = post.recreate().get();
        turned.findViewById(R.id.buttonInvia).performClick();
        assertEquals("Annuncio inviato con successo!", alert(turned));

        // The wait holds until the posted notice shows up as a third row after the pause and
        // resume, and index 2 then opens it.
        c.pause().resume();
        await(() -> rows(schede) == 3);
        row(schede, 2).performClick();
        DSActivity nuovo = open(schede, DSActivity.class).get();
        assertEquals("Raccolta tappi", text(nuovo, R.id.titolo));
        assertEquals("volantino.txt", nuovo.allegatiFile.get(0).toString());
    }

    @Test
    public void newsFromTheHomeTileDetailShowsItsPeriod() throws Exception {
        MainActivity main = home(false);
        main.findViewById(R.id.b4_2).performClick();
        SchedeActivity news = open(main, SchedeActivity.class).get();
        assertEquals(2, rows(news));
        // Unlike the board reached through b4, the news list offers no add button.
        assertEquals(View.GONE, news.findViewById(R.id.fab).getVisibility());
        row(news, 0).performClick();
        DSActivity ds = open(news, DSActivity.class).get();
        assertEquals("Iscrizioni aperte stagione 2026/2027", text(ds, R.id.titolo));
        assertEquals("dal 1 settembre 2026 al 31 dicembre 2026", text(ds, R.id.indirizzo));
    }

    @Test
    public void attachmentWithoutDescriptionOrTypeIsNamedByItsFile() {
        // With a blank description and no tipoallegato, toString uses the file part of the path
        // with percent-escapes decoded, so "docs/Verbale%20gara.pdf" gives "Verbale gara.pdf".
        Allegato a = new Gson().fromJson("{descrizione:' ',allegato:'docs/Verbale%20gara.pdf'}", Allegato.class);
        assertEquals("Verbale gara.pdf", a.toString());
    }
}
