/*
 * Covers call-ups opened from the profile and the course calendar opened from home. The call-up
 * test runs in order on one list. It refuses a call-up with a note and checks the refusal in a
 * fresh list, in the reloaded original and in a recreated one. It then opens a match detail to
 * check the images, score, referees, scorers, the score-sheet PDF and the line-ups. The calendar
 * test steps from the current month to the fixed month the data uses and opens the first game day
 * that has entries.
 */
package it.het.gesosport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;

import it.het.gesosport.item.CalendarDay;

/** A12: call-ups from the profile (refuse one, match detail with photos and logos, line-ups) and the course calendar from home. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the club's images
public class MatchesTest extends AppTest {

    @Test
    public void callUpsFromTheProfile() throws Exception {
        ProfiloActivity profilo = profilo(true);
        profilo.findViewById(R.id.buttonConvocazioni).performClick();
        ActivityController<PartiteActivity> calls = open(profilo, PartiteActivity.class);
        PartiteActivity partite = calls.get();
        assertEquals(3, partite.partite.size());

        // Row 0 offers no refuse button, while row 2 does.
        assertEquals(View.GONE, row(partite, 0).findViewById(R.id.buttonRifiutaConvocazione).getVisibility());
        row(partite, 2).findViewById(R.id.buttonRifiutaConvocazione).performClick();
        await(() -> partite.getFragmentManager().findFragmentByTag("EditDialog") != null);
        ((TextView) partite.getFragmentManager().findFragmentByTag("EditDialog").getView().findViewById(R.id.editNew)).setText("Influenza");
        ok(partite, "EditDialog");
        assertEquals("Convocazione rifiutata con successo!", alert(partite));
        // A newly opened list already hides the button on row 2, so the refusal was stored. The
        // original list catches up only after it reloads, hence the wait.
        profilo.findViewById(R.id.buttonConvocazioni).performClick();
        assertEquals(View.GONE, row(open(profilo, PartiteActivity.class).get(), 2).findViewById(R.id.buttonRifiutaConvocazione).getVisibility());
        await(() -> row(partite, 2).findViewById(R.id.buttonRifiutaConvocazione).getVisibility() == View.GONE);
        PartiteActivity turned = calls.recreate().get(); // the reloaded list, not the launching one
        assertEquals(View.GONE, row(turned, 2).findViewById(R.id.buttonRifiutaConvocazione).getVisibility());

        row(turned, 0).performClick();
        ActivityController<DettaglioPartitaActivity> detail = open(turned, DettaglioPartitaActivity.class);
        DettaglioPartitaActivity dettaglio = detail.get();
        for (int image : new int[]{R.id.gallery, R.id.logo1, R.id.logo2}) { // the photo and both logos come from the club
            GenericDraweeHierarchy shown = ((SimpleDraweeView) dettaglio.findViewById(image)).getHierarchy();
            // Fresco loads the images asynchronously, so each view is waited on until its
            // hierarchy holds an image.
            await(shown::hasImage);
            assertTrue(shown.hasImage());
        }
        // The right arrow moves off the first photo so the reset on resume can be seen.
        dettaglio.findViewById(R.id.right).performClick();
        detail.pause().resume(); // back from another screen: the first photo again, and the zoom opens it
        dettaglio.findViewById(R.id.gallery).performClick();
        assertEquals("partita1_a.jpg", shadowOf(dettaglio).getNextStartedActivity().getStringExtra(dettaglio.getPackageName() + ".url"));
        assertEquals("3 - 1", text(dettaglio, R.id.risultato));
        assertEquals("Arbitro: Paolo Verdi sez. Roma 1\nAssistente: Anna Neri", text(dettaglio, R.id.arbitri));
        assertTrue(text(dettaglio, R.id.marcatori).startsWith("Marcatori ASD Esempio Calcio\nLuca Rossi - 12 (1°)\n"));
        dettaglio.findViewById(R.id.buttonTabellino).performClick();
        // A one-element array lets the lambda store the intent it polls for, since the PDF start
        // comes some time after the click.
        Intent[] pdf = new Intent[1];
        await(() -> (pdf[0] = shadowOf(dettaglio).getNextStartedActivity()) != null);
        assertEquals("http://127.0.0.1:8089/club10/allegati/tabellino_1.pdf", pdf[0].getDataString());
        // A PDF file begins with the bytes %PDF, so this checks that a real PDF is served at that
        // address.
        assertEquals("%PDF", new String(new java.net.URL(pdf[0].getDataString()).openStream().readNBytes(4)));

        dettaglio.findViewById(R.id.buttonFormazioni).performClick();
        FormazioniActivity formazioni = open(dettaglio, FormazioniActivity.class).get();
        assertEquals(7, rows(formazioni));
    }

    @Test
    public void courseCalendarFromHome() throws Exception {
        MainActivity main = home(false);
        main.findViewById(R.id.b3).performClick();
        CorsiActivity corsi = open(main, CorsiActivity.class).get();
        row(corsi, 0).performClick();
        CalendarioActivity calendario = open(corsi, CalendarioActivity.class).get();
        Calendar now = Calendar.getInstance();
        // m is the number of months from the target month to the current one. A positive m means
        // the target is earlier, so back is pressed, and signum moves m one step toward zero on
        // each pass. For example, if the current month is three after the target, m is 3 and back
        // is pressed three times; if it is two before, next is pressed twice.
        for (int m = (now.get(Calendar.YEAR) - 2026) * 12 + now.get(Calendar.MONTH) - Calendar.NOVEMBER; m != 0; m -= Integer.signum(m))
            calendario.findViewById(m > 0 ? R.id.back : R.id.next).performClick();
        assertEquals("Novembre 2026", text(calendario, R.id.title2));
        int day = 0;
        // Finds the first day of type "G" with a non-empty list. No bound is checked, so that
        // month must contain one.
        while (!"G".equals(((CalendarDay) calendario.days.get(day)).getTipo()) || ((CalendarDay) calendario.days.get(day)).getList().isEmpty())
            day++;
        GridView grid = calendario.findViewById(R.id.gridView);
        // Builds the cell view for that position from the grid's adapter to read its date label.
        assertEquals("14", ((TextView) grid.getAdapter().getView(day, null, grid).findViewById(R.id.dateCell)).getText().toString());
        // Clicking the day opens that day's matches, here exactly one.
        grid.performItemClick(null, day, day);
        PartiteActivity partite = open(calendario, PartiteActivity.class).get();
        assertEquals(1, partite.partite.size());
    }
}
