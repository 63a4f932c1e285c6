package it.het.gesosport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import gesosport.AppServer;
import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.SelezioneSocieta;

import static org.junit.Assert.assertEquals;

/** Base of the app's tests: the stand-in club server up with fresh data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        AppServer.start();
        AppServer.reset();
        // FileProvider caches its roots statically, and each test has its own files folder.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper until done holds (Volley answers from its own threads), at most 20 s. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Club 10 as the club list gives it. */
    static final String CLUB10 = "{id:'10',nome:'ASD Esempio Calcio',id_societa_fixed:'10',namespace_prod:'http://127.0.0.1:8089/club10/',"
            + "url_privacy_policy:'http://127.0.0.1:8089/club10/privacy.html'}";

    static void chooseClub10(Context c) {
        WsGeSoSport.saveSelezioneSocieta(new Gson().fromJson(CLUB10, SelezioneSocieta.class), c);
    }

    /** Home with club 10 chosen, logged in as user (once the saved user is that one) unless user is null. */
    static MainActivity home(String user, String password) throws Exception {
        chooseClub10(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (user != null) {
            WsGeSoSport.login(false, user, password, WsGeSoSport.getCurrentSeason(), main);
            await(() -> main.getSharedPreferences(main.getString(R.string.app_name), 0).getString("user", "").contains(user));
        }
        return main;
    }

    /** Home with club 10 chosen, logged in as the athletes' parent if login. */
    static MainActivity home(boolean login) throws Exception {
        return login ? home("mario.rossi@example.com", "segreta1") : home(null, null);
    }

    /** The profile from home, logged in as the athletes' parent (or the instructor). */
    static ProfiloActivity profilo(boolean parent) throws Exception {
        MainActivity m = parent ? home(true) : home("giulia.bianchi@example.com", "segreta2");
        m.findViewById(R.id.b2).performClick();
        return open(m, ProfiloActivity.class).get();
    }

    static GenericListActivity list(Activity from, int button) throws Exception {
        from.findViewById(button).performClick();
        return open(from, GenericListActivity.class).get();
    }

    /** The intent of the next activity a starts, once it starts one (the server answers first), for that type. */
    static Intent started(Activity a, Class<?> type) throws Exception {
        Intent[] i = new Intent[1];
        await(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(type.getName(), i[0].getComponent().getClassName());
        return i[0];
    }

    /** The activity a started, once the server has answered, created and shown. */
    static <T extends Activity> ActivityController<T> open(Activity a, Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, started(a, type)).setup();
    }

    /** The row at position, laid out. */
    static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What saved state takes in the binder transaction that carries it (about 1 MB at most). */
    static int parcelSize(Bundle saved) {
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        return parcel.dataSize();
    }

    static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Presses OK on the dialog shown under that tag. */
    static void ok(Activity a, String tag) throws Exception {
        await(() -> a.getFragmentManager().findFragmentByTag(tag) != null);
        ((DialogFragment) a.getFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(R.id.ok).performClick();
    }

    /** Picks item n of the list dialog, once shown. */
    static void choose(Activity a, int n) throws Exception {
        await(() -> a.getFragmentManager().findFragmentByTag("ListDialog") != null);
        shadowOf((AlertDialog) ((DialogFragment) a.getFragmentManager().findFragmentByTag("ListDialog")).getDialog()).clickOnItem(n);
    }

    /** The message of the alert dialog, once shown. */
    static String alert(Activity a) throws Exception {
        await(() -> a.getFragmentManager().findFragmentByTag("dialog") != null);
        return text(((DialogFragment) a.getFragmentManager().findFragmentByTag("dialog")).getDialog().getWindow().getDecorView(), android.R.id.message);
    }
}
