/*
 * Covers the start screen, the sport and club choice, the home page and push notifications against
 * the local club server. remembered stores a chosen club and login credentials in the app's
 * preferences and returns an intent for the splash, which then logs in by itself or, when refused,
 * falls back to the sport choice. dialogText waits for the newest AlertDialog to show and returns
 * its message. The push tests run the FCM service directly and follow the notification's saved
 * intent into the splash and home.
 */
package it.het.gesosport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.SelezioneSocieta;
import it.het.gesosport.push.MyFcmListenerService;

/** Start, sport and club choice, home and push, against the stand-in club server. */
public class StartHomeTest extends AppTest {
    /**
     * Preferences file named after the app_name string, mode 0 (private); the tests write the
     * credentials and token here.
     */
    private static SharedPreferences prefs(Activity a) {
        return a.getSharedPreferences(a.getString(R.string.app_name), 0);
    }

    /** Saved club and credentials, as a remembered login leaves them. */
    private static Intent remembered(String user, String password) {
        // A plain activity serves only as a Context for chooseClub10 and the preferences.
        Activity a = Robolectric.buildActivity(Activity.class).get();
        chooseClub10(a);
        // commit writes synchronously, so the splash built next finds these values.
        prefs(a).edit().putString("userCred", user).putString("passwordCred", password).commit();
        return new Intent(a, SplashActivity.class);
    }

    private static String dialogText() throws InterruptedException {
        // Server calls answer on their own schedule, so it waits until the latest dialog is an
        // AlertDialog that is showing before reading its message view.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void a1SavedLoginLogsInShowsTheNoticesThenHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, remembered("mario.rossi@example.com", "segreta1")).setup().get();
        // The server answers the saved login with a notice, shown in a dialog before home opens;
        // its message starts with a newline.
        assertEquals("\nQuota associativa in scadenza il 30/09", dialogText());
        assertTrue(splash.isLoggedIn());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        started(splash, MainActivity.class);
    }

    /** A saved password the server refuses: after the error, Splash goes on as without credentials. */
    @Test
    public void refusedSavedLoginGoesOnToTheSportChoice() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, remembered("mario.rossi@example.com", "cambiata")).setup().get();
        assertEquals("Utente o password non corretti!", dialogText());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Tapping the splash goes on to the sport choice, as with no saved credentials.
        splash.findViewById(R.id.splash).performClick();
        started(splash, SelezioneSportActivity.class);
    }

    /** Leaving the splash before its 3 s are up: nothing opens after that. */
    @Test
    public void leftSplashStartsNothing() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.finish();
        // Waits 4 s of wall time, longer than the 3 s named above, before checking that nothing
        // was started.
        long end = System.currentTimeMillis() + 4000;
        await(() -> System.currentTimeMillis() > end);
        assertTrue(splash.canStart); // the timer did not go on to load the sports
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void a2SportChoiceSearchesAndOpensItsClubs() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.splash).performClick();
        SelezioneSportActivity sport = open(splash, SelezioneSportActivity.class).get();
        // The server lists two sports, and the query "calc" leaves one.
        assertEquals(2, rows(sport));
        ((SearchView) ((Toolbar) sport.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView()).setQuery("calc", false);
        assertEquals(1, rows(sport));
        row(sport, 0).performClick();
        // The club list travels as a Parceler-wrapped ArrayList under the package-prefixed
        // listaSocieta extra.
        ArrayList<?> clubs = (ArrayList<?>) Parcels.unwrap(started(sport, SelezioneSocietaActivity.class).getParcelableExtra(sport.getPackageName() + ".listaSocieta"));
        assertEquals("ASD Esempio Calcio", ((SelezioneSocieta) clubs.get(0)).getNome());
        assertEquals(2, clubs.size());
    }

    @Test
    public void a3ClubChoiceSavesTheClubAndOpensHome() throws Exception {
        ArrayList<SelezioneSocieta> clubs = new ArrayList<>();
        // The first club is AppTest's CLUB10; the second is built inline with its own namespace.
        clubs.add(new Gson().fromJson(CLUB10, SelezioneSocieta.class));
        clubs.add(new Gson().fromJson("{id:'11',nome:'Polisportiva Prova',namespace_prod:'http://127.0.0.1:8089/club11/'}", SelezioneSocieta.class));
        Intent i = new Intent().putExtra("it.het.gesosport.listaSocieta", Parcels.wrap(clubs));
        SelezioneSocietaActivity a = Robolectric.buildActivity(SelezioneSocietaActivity.class, i).setup().get();
        // A stored token lets the test check that choosing a club leaves the user logged out.
        prefs(a).edit().putString("token", "old").commit();
        ((SearchView) ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView()).setQuery("prova", false);
        assertEquals(1, rows(a));
        // Filtered by "prova", row 0 is the second club; choosing it saves its namespace and opens
        // home.
        row(a, 0).performClick();
        started(a, MainActivity.class);
        assertEquals("http://127.0.0.1:8089/club11/", WsGeSoSport.getNamespace(a));
        assertFalse(a.isLoggedIn());
    }

    @Test
    public void a4HomeShowsButtonsByRoleAndOpensTheClubDocument() throws Exception {
        // Stores the club with empty credentials; the returned intent is not used.
        remembered("", "");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("ASD Esempio Calcio", ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString());
        // Logged out, b6 is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.b6).getVisibility());
        // Logging in on the open home updates its buttons: b6 and b5_2 appear while b5 stays
        // hidden.
        WsGeSoSport.login(false, "mario.rossi@example.com", "segreta1", WsGeSoSport.getCurrentSeason(), a);
        assertEquals("Login eseguito con successo!", dialogText());
        assertEquals(View.VISIBLE, a.findViewById(R.id.b6).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.b5_2).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.b5).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();
        // b1 opens the club's document in BrowserActivity, with the URL in the package-prefixed
        // link extra, and the browser then loads that URL in its WebView.
        a.findViewById(R.id.b1).performClick();
        Intent page = started(a, BrowserActivity.class);
        assertEquals("http://127.0.0.1:8089/club10/allegati/statuto.html", page.getStringExtra(a.getPackageName() + ".link"));
        BrowserActivity b = Robolectric.buildActivity(BrowserActivity.class, page).setup().get();
        assertEquals("http://127.0.0.1:8089/club10/allegati/statuto.html", shadowOf((android.webkit.WebView) b.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void pushBecomesANotificationThatShowsItsMessageAtHome() throws Exception {
        // The service is built and created with no FCM connection; messages are fed to it by hand.
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("gesosport@fcm").addData("title", "Avviso")
                .addData("message", "Allenamento spostato alle 18").addData("link", "http://127.0.0.1:8089/club10/privacy.html").build());
        // The data message becomes a notification on the channel the assert names.
        Notification n = shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("GeSoSport", n.getChannelId());
        // The intent the notification would deliver on tap.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        Intent saved = remembered("giulia.bianchi@example.com", "segreta2");
        // Its extras join a splash intent with saved credentials, as when the app is opened from
        // the notification; the splash logs in, opens home, and home shows the message.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, saved.putExtras(tap)).setup().get();
        MainActivity home = open(splash, MainActivity.class).get();
        assertEquals("Allenamento spostato alle 18", dialogText());
        Dialog d = ShadowDialog.getLatestDialog();
        // The positive button reads Consulta and opens the message's link.
        assertEquals("Consulta", ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The link is started once the dialog has closed, so the test waits for that first.
        await(() -> !d.isShowing());
        assertEquals("http://127.0.0.1:8089/club10/privacy.html", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void twoPushesInOneSecondOpenTheLaterLink() throws Exception {
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();
        while (System.currentTimeMillis() % 1000 > 300) Thread.sleep(5);
        for (String page : new String[]{"privacy", "statuto"})
            service.onMessageReceived(new RemoteMessage.Builder("gesosport@fcm").addData("title", "Avviso")
                    .addData("message", page).addData("link", "http://127.0.0.1:8089/club10/" + page + ".html").build());
        // The last notification's tap intent must carry the second link, statuto, in the pushLink
        // extra.
        List<Notification> all = shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications();
        Intent tap = shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent();
        assertEquals("http://127.0.0.1:8089/club10/statuto.html", tap.getStringExtra(service.getPackageName() + ".pushLink"));
    }
}
