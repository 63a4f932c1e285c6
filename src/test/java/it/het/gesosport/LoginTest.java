/*
 * Exercises account actions reached from the toolbar menu of the info screen. It covers login with
 * a notification permission request through Dexter, a refused password, registration followed by
 * password recovery and a new login, logout with a restart, and the info page contents. setUp
 * selects the club and reads the app's shared preferences before every test, and start then builds
 * the screen. Dialogs are found by fragment tag, and alert waits until the front dialog holds the
 * expected text before asserting, because replies come in off the main thread. The logout test
 * swaps in a SecurityManager so the app's exit becomes an exception.
 */
package it.het.gesosport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;

import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.Esterno;

/** Login, registration, recovery, logout and info, from the menus of a screen, against the stand-in server. */
public class LoginTest extends AppTest {
    /**
     * The screen under test, built again by start in each test that needs it.
     */
    private InfoActivity a;
    /**
     * The preferences file named after the app_name string, where the session and the saved
     * credentials are checked.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Context c = RuntimeEnvironment.getApplication();
        chooseClub10(c);
        // Mode 0 is MODE_PRIVATE.
        prefs = c.getSharedPreferences(c.getString(R.string.app_name), 0);
    }

    private void start() {
        // setup runs create, start, post-create, resume and visible, and idle then flushes work
        // already posted to the main looper.
        a = Robolectric.buildActivity(InfoActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fires the menu item as if tapped, runs pending main-looper tasks so the dialog fragment is
     * shown, and returns its view. A tag with no fragment ends in a NullPointerException.
     */
    private View menu(int id, String tag) {
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
        return a.getFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The alert in front once it holds that text (the server answers on Volley's threads). */
    private DialogFragment alert(String text) throws InterruptedException {
        await(() -> text.equals(message()));
        assertEquals(text, message());
        // The returned fragment lets a caller dismiss the alert or check whether it can be
        // cancelled.
        return (DialogFragment) a.getFragmentManager().findFragmentByTag("dialog");
    }

    private String message() {
        DialogFragment f = (DialogFragment) a.getFragmentManager().findFragmentByTag("dialog");
        // Null until a fragment tagged dialog exists and its Dialog has been created. After that
        // it is the text of the platform message view.
        return f == null || f.getDialog() == null ? null : ((TextView) f.getDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void type(View v, int id, String text) {
        ((TextView) v.findViewById(id)).setText(text);
    }

    /**
     * Idling after the click runs the main-looper tasks it posted, such as showing the next
     * dialog.
     */
    private static void click(View v, int id) {
        v.findViewById(id).performClick();
        idle();
    }

    @Test
    public void loginAsksNotificationsThroughDexterSavesTheSessionAndShowsTheNotices() throws Exception {
        start();
        // Notifications are disabled so that the login goes on to ask for the notification
        // permission.
        shadowOf(a.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        View d = menu(R.id.action_login, "LoginDialog");
        // The season field is already filled in, with the value getCurrentSeason returns.
        assertEquals(WsGeSoSport.getCurrentSeason(), ((TextView) d.findViewById(R.id.editAnno)).getText().toString());
        type(d, R.id.editUtente, "mario.rossi@example.com");
        type(d, R.id.editPassword, "segreta1");
        ((Switch) d.findViewById(R.id.switchCred)).setChecked(true);
        click(d, R.id.ok);
        // The permission request shows up as a started DexterActivity. It is built from that
        // intent here so its request can be answered.
        Intent ask = shadowOf(a).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(dexter).getLastRequestedPermission().requestedPermissions[0]);
        // The request is answered with a denial, and the login still completes with the success
        // alert.
        dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
        DialogFragment ok = alert("Login eseguito con successo!");
        assertTrue(a.isLoggedIn());
        // The session stores the user as Esterno JSON, with the saved password and the current
        // season beside it.
        assertEquals("100", new Gson().fromJson(prefs.getString("user", ""), Esterno.class).getId());
        assertEquals("segreta1", prefs.getString("passwordCred", ""));
        assertEquals(WsGeSoSport.getCurrentSeason(), prefs.getString("annogestione", ""));
        // The success alert cannot be cancelled. Its positive button leads to the next alert,
        // which holds the notice text and cannot be cancelled either.
        assertFalse(ok.isCancelable());
        ((androidx.appcompat.app.AlertDialog) ok.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(alert("\nQuota associativa in scadenza il 30/09").isCancelable());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        start();
        View d = menu(R.id.action_login, "LoginDialog");
        type(d, R.id.editUtente, "mario.rossi@example.com");
        type(d, R.id.editPassword, "sbagliata");
        click(d, R.id.ok);
        alert("Utente o password non corretti!");
        assertFalse(a.isLoggedIn());
    }

    @Test
    public void registrationThenRecoveryThenLoginOfTheNewUser() throws Exception {
        start();
        View d = menu(R.id.action_login, "LoginDialog");
        click(d, R.id.registrati);
        View r = ((DialogFragment) a.getFragmentManager().findFragmentByTag("RegistratiDialog")).getView();
        click(r, R.id.ok);
        // Sending without the privacy switch gives an error alert, which is dismissed so the form
        // can be completed.
        alert("È necessario accettare le condizioni della Privacy Policy!").dismiss();
        ((Switch) r.findViewById(R.id.switchPP)).setChecked(true);
        ((Switch) r.findViewById(R.id.switchGenitore)).setChecked(true);
        assertEquals("Nomi dei figli / Note", ((TextView) r.findViewById(R.id.note)).getText().toString());
        type(r, R.id.editEmail, "anna.verdi@example.com");
        type(r, R.id.editNome, "Anna Verdi");
        type(r, R.id.editNote, "Marco Verdi");
        type(r, R.id.editNewp, "nuovapass");
        type(r, R.id.editNewp2, "nuovapass");
        click(r, R.id.ok);
        alert("Registrazione effettuata con successo!").dismiss();
        // The email typed into the still-open login dialog d is what the recovery request uses.
        type(d, R.id.editUtente, "anna.verdi@example.com");
        click(d, R.id.recuperaPassword);
        alert("Ti abbiamo inviato una email con le istruzioni per il recupero della password.").dismiss();
        // The login dialog is taken from the menu again before the new user logs in.
        d = menu(R.id.action_login, "LoginDialog");
        type(d, R.id.editUtente, "anna.verdi@example.com");
        type(d, R.id.editPassword, "nuovapass");
        click(d, R.id.ok);
        alert("Login eseguito con successo!");
        assertTrue(a.isLoggedIn());
    }

    @Test
    public void logoutClearsTheSessionAndRestarts() {
        // Seeding all four session keys with commit makes start open the screen already logged in,
        // so the login item is hidden.
        prefs.edit().putString("token", "t").putString("user", "{}").putString("userCred", "u").putString("passwordCred", "p").commit();
        start();
        Toolbar bar = a.findViewById(R.id.toolbar);
        assertFalse(bar.getMenu().findItem(R.id.action_login).isVisible());
        View c = menu(R.id.action_logout, "ConfirmDialog");
        assertEquals("Confermi di voler effettuare il logout e riavviare l'app?", ((TextView) c.findViewById(it.evroza.xpay.R.id.title)).getText().toString());
        // The replacement allows every permission check, including the one made when the manager
        // is removed. It turns System.exit into a SecurityException carrying the status, so the
        // JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            click(c, R.id.ok);
            fail("no exit");
        } catch (SecurityException e) {
            // Exit status 0 is expected, and finally removes the manager in every case so later
            // tests run without it.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertFalse(prefs.contains("token") || prefs.contains("user") || prefs.contains("userCred") || prefs.contains("passwordCred"));
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Masking keeps only the CLEAR_TASK bit, so other flags on the restart intent do not
        // affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void infoShowsVersionLicenceAndPrivacyPages() {
        start();
        assertEquals("Versione: 1.0", ((TextView) a.findViewById(R.id.textVersione)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.textInfo)).getText().toString().startsWith("L'App GeSoSport è nata"));
        assertEquals("Privacy Policy GeSoSport", ((TextView) a.findViewById(R.id.buttonPP)).getText().toString());
        // The decor view is the root of the whole window and is used here to find the buttons.
        click(a.getWindow().getDecorView(), R.id.buttonLicenza);
        // The licence text appears in a platform AlertDialog, read through Robolectric's
        // latest-dialog shadow.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("- Licenza: \nApp GeSoSport"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        click(a.getWindow().getDecorView(), R.id.buttonPPS);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        // The privacy page goes to BrowserActivity as package-prefixed link and title extras.
        assertEquals("http://127.0.0.1:8089/club10/privacy.html", page.getStringExtra(a.getPackageName() + ".link"));
        assertEquals("Privacy Policy ASD Esempio Calcio", page.getStringExtra(a.getPackageName() + ".title"));
    }
}
