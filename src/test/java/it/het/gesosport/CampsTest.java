/*
 * Checks the summer-camp and group lists opened from the profile. It covers trip sign-up, media,
 * attendance entered by scanning on a row or by the instructor, absences in the attendance
 * calendar, and a questionnaire sent and then read back. Each test builds a fresh profile, reaches
 * a list through a profile button, acts on rows and then waits for the list or the item data to
 * reflect the server's answer. The scan helper stands in for the scanner screen by answering the
 * activity's last started intent.
 */
package it.het.gesosport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import it.het.gesosport.item.CalendarDayPresenza;
import it.het.gesosport.item.GruppoCentroEstivo;

/** A11: summer camps and groups: trip, media, attendance by QR, attendance calendar, questionnaire. */
public class CampsTest extends AppTest {

    /**
     * Takes the request the activity started last and returns RESULT_OK with the text in the
     * SCAN_RESULT extra, so it must come right after the click that launches the scanner.
     */
    static void scan(Activity a, String text) {
        Intent scanner = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
    }

    @Test
    public void tripAndMedia() throws Exception {
        GenericListActivity c = list(profilo(true), R.id.buttonCE);
        row(c, 0).findViewById(R.id.buttonGeneric4).performClick();
        // The wait covers both the item's trip flag turning "S" and the row text being redrawn, so
        // the assertion below does not race the list refresh.
        await(() -> "S".equals(((GruppoCentroEstivo) c.items.get(0)).getFlggita())
                && text(row(c, 0), R.id.descrizione).contains("Iscrizione alla gita in attesa di conferma"));
        assertTrue(text(row(c, 0), R.id.descrizione).contains("Iscrizione alla gita in attesa di conferma"));

        row(c, 0).findViewById(R.id.buttonGeneric2).performClick();
        MediaGenericActivity media = open(c, MediaGenericActivity.class).get();
        assertEquals(View.VISIBLE, media.findViewById(R.id.right).getVisibility());
        media.findViewById(R.id.buttonVideo).performClick();
        choose(media, 1);
        assertEquals("http://127.0.0.1:8089/club10/video/partita.html", shadowOf(media).getNextStartedActivity().getDataString());
    }

    /** Entry by the club's QR code on the tapped row, and the athlete's own QR page where the club reads it. */
    @Test
    public void attendanceByQrCode() throws Exception {
        ProfiloActivity p = profilo(true);
        GenericListActivity c = list(p, R.id.buttonCE);
        // Row 1 already starts with the exit label, which row 0 only takes on after a successful
        // entry.
        assertEquals("INSERISCI USCITA", text(row(c, 1), R.id.buttonGeneric0));
        row(c, 0).findViewById(R.id.buttonGeneric0).performClick();
        scan(c, "CLUB10-QR");
        assertEquals("Inserimento presenza inviato con successo!", alert(c));
        // After the scan the item's presence flag reads "U", in step with the button that now
        // offers the exit.
        assertEquals("U", ((GruppoCentroEstivo) c.items.get(0)).getAtletapresente());
        assertEquals("INSERISCI USCITA", text(row(c, 0), R.id.buttonGeneric0));
        // A freshly opened list shows the same label, so the change was stored by the server and
        // not only in this list's items.
        assertEquals("INSERISCI USCITA", text(row(list(p, R.id.buttonCE), 0), R.id.buttonGeneric0));

        // On row 1 the same button opens a page instead of the scanner. Its HTML is loaded with
        // loadDataWithBaseURL and read back through the WebView shadow.
        row(c, 1).findViewById(R.id.buttonGeneric0).performClick();
        BrowserAdvActivity page = open(c, BrowserAdvActivity.class).get();
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("Codice: 500-202"));
    }

    @Test
    public void attendanceScannedByTheInstructor() throws Exception {
        ProfiloActivity p = profilo(false);
        // The instructor profile shows the attendance button, and the scanned text is JSON naming
        // the athlete, the course and the day.
        assertEquals(View.VISIBLE, p.findViewById(R.id.llButtonPresenze).getVisibility());
        p.findViewById(R.id.buttonPresenze).performClick();
        scan(p, "{\"id_atleta\":\"500\",\"id_corso\":\"301\",\"data\":\"2030-01-15\"}");
        assertEquals("Inserimento presenza inviato con successo!", alert(p));
    }

    /** The button of a row drawn before does not stay on a row that offers none. */
    @Test
    public void groupsMediaAndNoStaleAttendanceButton() throws Exception {
        GenericListActivity g = list(profilo(true), R.id.buttonGruppi);
        // The view holder of row 0 is taken from the RecyclerView so it can be rebound by hand.
        GenericListAdapter.ItemViewHolder holder = (GenericListAdapter.ItemViewHolder) ((RecyclerView) g.findViewById(R.id.recyclerView)).getChildViewHolder(row(g, 0));
        assertEquals(View.VISIBLE, holder.zeroButton.getVisibility());
        ((GenericListAdapter) ((RecyclerView) g.findViewById(R.id.recyclerView)).getAdapter()).bindItem(holder, 1);
        assertEquals(View.GONE, holder.zeroButton.getVisibility());

        row(g, 0).findViewById(R.id.buttonGeneric2).performClick();
        MediaGenericActivity media = open(g, MediaGenericActivity.class).get();
        assertEquals("2025 - Pulcini 2015", text(media, R.id.titolo));
    }

    @Test
    public void absenceAddedAndCancelledInTheCalendar() throws Exception {
        GenericListActivity c = list(profilo(true), R.id.buttonCE);
        row(c, 0).findViewById(R.id.buttonGeneric3).performClick();
        CalendarioPresenzeActivity cal = open(c, CalendarioPresenzeActivity.class).get();
        // The month title is kept so the wait below can tell when the next month has been drawn.
        String month = text(cal, R.id.title2);
        cal.findViewById(R.id.next).performClick();
        await(() -> !month.equals(text(cal, R.id.title2)));
        // Looks for the first day of type "P". The loop has no bound, so the next month must hold
        // such a day for it to stop.
        int day = 0;
        while (!((CalendarDayPresenza) cal.days.get(day)).getTipo().equals("P"))
            day++;
        // An effectively final copy is needed by the lambdas below.
        int d = day;
        GridView grid = cal.findViewById(R.id.gridView);
        // With a null view, performItemClick passes d as both the position and the id.
        grid.performItemClick(null, d, d);
        await(() -> cal.getFragmentManager().findFragmentByTag("EditDialog") != null);
        ((EditText) ((DialogFragment) cal.getFragmentManager().findFragmentByTag("EditDialog")).getDialog().findViewById(R.id.editNew)).setText("Visita medica");
        // Confirming the note dialog adds an absence. The wait then holds until that day carries a
        // presence record, whose note is checked.
        ok(cal, "EditDialog");
        await(() -> ((CalendarDayPresenza) cal.days.get(d)).getPresenza() != null);
        assertEquals("Visita medica", ((CalendarDayPresenza) cal.days.get(d)).getPresenza().getNote());

        ((GridView) cal.findViewById(R.id.gridView)).performItemClick(null, d, d);
        ok(cal, "ConfirmDialog");
        await(() -> "P".equals(((CalendarDayPresenza) cal.days.get(d)).getPresenza().getFlgstato()));
    }

    @Test
    public void questionnaireSentComesBackAnswered() throws Exception {
        // The controller is kept so the list can be paused and resumed after the answers are sent.
        ActivityController<GenericListActivity> cc;
        ProfiloActivity p = profilo(true);
        p.findViewById(R.id.buttonCE).performClick();
        GenericListActivity c = (cc = open(p, GenericListActivity.class)).get();
        row(c, 0).findViewById(R.id.buttonGeneric1).performClick();
        QuestionarioActivity q = open(c, QuestionarioActivity.class).get();
        // There are two questions: row 0 takes a text answer and row 1 holds a rating bar.
        assertEquals(2, q.voti.size());
        View first = row(q, 0);
        ((EditText) first.findViewById(R.id.risposta)).setText("Sì, molto");
        // Advances the main looper by two seconds so delayed work posted after typing runs before
        // the send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        q.findViewById(R.id.buttonInvia).performClick();
        ok(q, "ConfirmDialog");
        assertEquals("Questionario inviato con successo!", alert(q));

        // The wait holds until item 0 carries answers after the pause and resume; its button then
        // offers reading instead of answering.
        cc.pause().resume();
        await(() -> ((GruppoCentroEstivo) c.items.get(0)).getQuestionariorisposte() != null);
        assertEquals("LEGGI QUESTIONARIO", text(row(c, 0), R.id.buttonGeneric1));
        row(c, 0).findViewById(R.id.buttonGeneric1).performClick();
        QuestionarioActivity read = open(c, QuestionarioActivity.class).get();
        // In read mode the send button is gone and the rating bar is disabled, while the typed
        // answer is shown back.
        assertEquals(View.GONE, read.findViewById(R.id.buttonInvia).getVisibility());
        assertEquals("Sì, molto", text(row(read, 0), R.id.risposta));
        assertFalse(((RatingBar) row(read, 1).findViewById(R.id.rank)).isEnabled());
    }
}
