/*
 * Abstract base activity that handles sign-in, registration, password recovery and logout. It
 * reads each dialog result from a Bundle whose keys are prefixed with the package name, then hands
 * the values to WsGeSoSport. Session state lives in the private SharedPreferences file named after
 * the app_name string. isLoggedIn reads its "token" entry, logout removes the token together with
 * the user and credential entries, and showLoginSuccess reads the stored "user" JSON. The two show
 * methods tag their dialog with an "item" argument, which onConfirmResult uses to tell which
 * confirmation came back.
 */
package it.het.gesosport;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.dialog.AlertDialogFragment;
import app.dialog.ConfirmDialog;
import app.dialog.LoginDialog;
import app.dialog.RegistrationDialog;

import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.Esterno;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Abstract, so it is used only through subclasses such as MainActivity, which inherit the login
 * flow and the preference keys used here.
 */
public abstract class LoginActivity extends AppCompatActivity implements LoginDialog.LoginListener, ConfirmDialog.ConfirmListener, RegistrationDialog.RegistrationListener {

    /**
     * Holds the notices collected from the stored user for showLoginSuccess. It is reset to empty
     * before each build and again after the notices dialog is shown.
     */
    public String message = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Logged in means the token is non-blank and is not the text "null" after trimming. For
     * example, a stored " null " counts as logged out, and so does a missing key, which yields the
     * empty default.
     */
    public boolean isLoggedIn() {
        SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        String token = prefs.getString("token", "");
        return token != null && !token.trim().equals("") && !token.trim().equals("null");
    }

    public void showLoginDialog() {
        // The current season is passed as annogestione so that the dialog can return it to
        // onLoginRequested, together with the item "login".
        String annogestione = WsGeSoSport.getCurrentSeason();
        LoginDialog dialog = new LoginDialog();
        Bundle args = new Bundle();
        args.putString(getPackageName() + ".item", "login");
        args.putString(getPackageName() + ".annogestione", annogestione);
        dialog.setArguments(args);
        dialog.show(getFragmentManager(), "LoginDialog");
    }

    public void showLogoutDialog() {
        Log.d("AAA", "Entro dentro logout");
        // The item "logout" is the value onConfirmResult checks for, and the message warns the
        // user that the app will restart.
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString(getPackageName() + ".message", "Confermi di voler effettuare il logout e riavviare l'app?");
        args.putString(getPackageName() + ".item", "logout");
        dialog.setArguments(args);
        dialog.show(getFragmentManager(), "ConfirmDialog");
    }

    @Override
    public void onLoginRequested(Bundle args) {
        final String username = args.getString(getPackageName() + ".utente");
        final String password = args.getString(getPackageName() + ".password");
        // getBoolean returns false when checkMem is absent, and the value is then boxed into a
        // Boolean for the callbacks below.
        final Boolean checkMem = args.getBoolean(getPackageName() + ".checkMem");
        final String anno = args.getString(getPackageName() + ".annogestione");

        // On Android 13+ ask for the notification permission first; login proceeds whatever the answer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            Dexter.withContext(this)
                    .withPermission(Manifest.permission.POST_NOTIFICATIONS)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            WsGeSoSport.login(checkMem, username, password, anno, LoginActivity.this);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            WsGeSoSport.login(checkMem, username, password, anno, LoginActivity.this);
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // Continuing the request lets the system prompt appear even when a
                            // rationale would be due, so both the granted and the denied outcome
                            // still reach login.
                            token.continuePermissionRequest();
                        }
                    })
                    .check();
        } else {
            // Below Android 13, or when notifications are already enabled, login runs straight
            // away with the same arguments.
            WsGeSoSport.login(checkMem, username, password, anno, LoginActivity.this);
        }
    }

    @Override
    public void onRegistrationConfirmed(Bundle args) {
        // The fields are read under package-prefixed keys and passed in the order name, email,
        // password, note, acceptance text, role, so email and password swap places compared with
        // the order they are read.
        final String nome = args.getString(getPackageName() + ".nome");
        final String password = args.getString(getPackageName() + ".password");
        final String email = args.getString(getPackageName() + ".email");
        final String note = args.getString(getPackageName() + ".note");
        final String acceptanceText = args.getString(getPackageName() + ".acpgdprapp");
        final String role = args.getString(getPackageName() + ".flgruolo_originale");
        WsGeSoSport.registerUser(nome, email, password, note, acceptanceText, role, this);
    }

    @Override
    public void onRecoveryRequested(Bundle args) {
        // The recovery address is read from the same .utente key the login dialog uses for the
        // username.
        final String email = args.getString(getPackageName() + ".utente");
        WsGeSoSport.recoverPassword(email, this);
    }

    @Override
    public void onConfirmResult(Bundle args) {
        final String item = args.getString(getPackageName() + ".item");
        final String selected = args.getString(getPackageName() + ".selected");
        // Only a logout confirmation answered "OK" has any effect; any other item or answer leaves
        // the preferences as they are.
        if (item.equals("logout")) {
            if (selected.equals("OK"))  {

                SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Removes the session token, the user JSON, the season and the three Cred entries,
                // so isLoggedIn returns false afterwards. commit writes synchronously, so the
                // entries are gone before restartApp kills the process.
                editor.remove("token");
                editor.remove("user");
                editor.remove("annogestione");
                editor.remove("userCred");
                editor.remove("passwordCred");
                editor.remove("annogestioneCred");
                editor.commit();

                restartApp();
            }
        }

    }

    // Relaunches the app in a fresh task and kills the current process
    public void restartApp() {
        Log.d("AAA", "restartApp");
        Intent i = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        // CLEAR_TASK combined with NEW_TASK starts the launch activity on an emptied task. Exiting
        // the runtime then drops any in-memory static state.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        Runtime.getRuntime().exit(0);
    }

    public void showLoginSuccess() {
        // onResume is called directly so that a subclass can refresh its menu and views for the
        // new login. In MainActivity this rebuilds the options menu and shows the tiles by role.
        onResume();
        message = "";
        try {
            SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
            // Parses the stored user JSON and appends each notice on its own line, so notices a
            // and b give "\na\nb". Any exception here is caught and ignored, leaving message with
            // whatever was collected before it.
            String userJson = prefs.getString("user", "");
            GsonBuilder parser = new GsonBuilder();
            Gson gson = parser.create();
            Type type = new TypeToken<Esterno>() {
            }.getType();
            Esterno user = (Esterno) gson.fromJson(userJson, type);
            if (user.getAvvisi() != null)
                for (String avviso : user.getAvvisi()) {
                    message += "\n" + avviso;
                }
        } catch (Exception ex) {
        }



        // With no notices, only the plain success dialog built by newInstanceFinish is shown.
        if (message.equals("")) {
            AlertDialogFragment dialog = AlertDialogFragment.newInstanceFinish("Avviso", "Login eseguito con successo!", false, R.drawable.ok);
            dialog.show(getFragmentManager(), "dialog");
        } else {

            // Once the success dialog is confirmed, show the collected notices
            AlertDialogFragment dialog2 = AlertDialogFragment.newInstanceWithListener("Avviso", "Login eseguito con successo!", true, R.drawable.ok);
            dialog2.setListener(new AlertDialogFragment.Listener() {
                @Override
                public void onConfirm() {
                    AlertDialogFragment dialog = AlertDialogFragment.newInstanceFinish("", message, false, R.drawable.attention);
                    dialog.show(getFragmentManager(), "dialog");
                    // The field is cleared only after the notices dialog has been built, because
                    // the listener reads message when the user confirms, not when the listener is
                    // set.
                    message = "";
                }
            });
            dialog2.show(getFragmentManager(), "dialog");
        }
    }



    public void exitApp() {
        // Ends the process without finishing activities or clearing preferences, so the stored
        // session survives the exit.
        Runtime.getRuntime().exit(0);
    }
}
