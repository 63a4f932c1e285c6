package it.het.gesosport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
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

    /** Home with club 10 chosen, logged in as the athletes' parent if login. */
    static MainActivity home(boolean login) throws Exception {
        WsGeSoSport.saveSelezioneSocieta(new Gson().fromJson("{id:'10',nome:'ASD Esempio Calcio',id_societa_fixed:'10',"
                + "namespace_prod:'http://127.0.0.1:8089/club10/'}", SelezioneSocieta.class), RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (login) {
            WsGeSoSport.login(false, "mario.rossi@example.com", "segreta1", WsGeSoSport.getCurrentSeason(), main);
            await(main::isLoggedIn);
        }
        return main;
    }

    /** The activity a started, once the server has answered, created and shown. */
    static <T extends Activity> ActivityController<T> open(Activity a, Class<T> type) throws Exception {
        Intent[] i = new Intent[1];
        await(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(type.getName(), i[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, i[0]).setup();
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

    /** The message of the alert dialog, once shown. */
    static String alert(Activity a) throws Exception {
        await(() -> a.getFragmentManager().findFragmentByTag("dialog") != null);
        return text(((DialogFragment) a.getFragmentManager().findFragmentByTag("dialog")).getDialog().getWindow().getDecorView(), android.R.id.message);
    }
}
