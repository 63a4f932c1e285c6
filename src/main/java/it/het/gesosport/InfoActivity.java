/*
 * Shows an information screen with the app version, an intro text from AppBranding, and buttons
 * for the license text, the app privacy policy, the selected society's privacy policy and an
 * external site. The society name comes from a JSON selection stored in shared preferences. It
 * fills both the second privacy button label and the title of that policy's browser page. All
 * clicks go through one onClick switch on the view id, and the options menu follows the login
 * state inherited from LoginActivity.
 */
package it.het.gesosport;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;

import it.het.gesosport.core.AppBranding;
import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.SelezioneSocieta;

import com.google.gson.GsonBuilder;

public class InfoActivity extends LoginActivity implements View.OnClickListener {

    /**
     * Kept as a field because the license dialog reuses its text as its title.
     */
    TextView versionText;
    /**
     * Read in onCreate and used later in onClick for the browser title, so it has to be set before
     * any button can be pressed.
     */
    String societyName = "";

    /**
     * Non-cancellable dialog with the license and terms text. Back presses and outside taps do not
     * close it; only OK does, and OK does nothing besides dismissing. Both %s placeholders receive
     * the app name.
     */
    private void showLicenseDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(false);
        alertDialog.setTitle(versionText.getText());
        alertDialog.setMessage(String.format("- Licenza: \n" +
                "App %s Copyright(C) 2020 - Acme Software s.r.l. Esempiopoli - www.vendor.example - P.IVA 00000000000" +
                " \n\n" +
                "Utilizza: \n" +
                "google-gson - Apache License 2.0\n" +
                "Android Volley - Apache License 2.0\n" +
                "PhotoDraweeView - http://relex.me/photo-drawee-view/ - Apache License 2.0\n" +
                "ZXing - https://github.com/zxing/zxing - Apache License 2.0\n" +
                "Facebook Fresco - BSD License\n" +
                "Firebase - https://firebase.google.com/terms\n" +
                "Parceler - http://parceler.org/ - Apache License 2.0\n" +
                "Dexter - https://github.com/Karumi/Dexter - Apache License 2.0 \n" +
                "Apache Commons - Apache License 2.0\n" +
                "Android-FilePicker - https://github.com/DroidNinja/Android-FilePicker - Apache License 2.0\n" +
                "Glide - https://github.com/bumptech/glide - BSD, part MIT and Apache 2.0\n" +
                "Icons8 - https://icons8.com - Creative Commons Attribution-NoDerivs 3.0 Unported\n" +
                "Braintree Android SDK - https://github.com/braintree/braintree_android - MIT License\n" +
                "Nexi XPay - https://bintray.com/techecommerce/Nexi/XPay - MIT License\n\n- Termini d'uso:\n" +
                "L'applicazione %s è un prodotto sviluppato da Acme Software s.r.l." +
                "L'applicazione utilizza la connessione internet disponibile tramite il dispositivo " +
                "portatile nel quale essa è installata, il traffico dati generato durante " +
                "l'utilizzo dell'applicazione può quindi comportare costi a carico dell'utente" +
                " verso il provider di telefonia mobile.\n\n", getString(R.string.app_name), getString(R.string.app_name)));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    /**
     * Dispatches by view id. License opens the dialog, the two privacy buttons open
     * BrowserActivity with link and title extras keyed by package name, and the logo starts an
     * external VIEW intent.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.buttonLicenza: {
                showLicenseDialog();
                break;
            }
            case R.id.buttonPP:{
                intent = new Intent(this, BrowserActivity.class);
                // The app policy URL is a static field, whereas the society policy URL is built
                // from this context by getPrivacyPolicyUrl.
                intent.putExtra(getPackageName() + ".link", WsGeSoSport.appPrivacyPolicyUrl);
                intent.putExtra(getPackageName() + ".title", "Privacy Policy "+ getString(R.string.app_name));
                startActivity(intent);
                break;
            }
            case R.id.buttonPPS:{
                intent = new Intent(this, BrowserActivity.class);
                intent.putExtra(getPackageName() + ".link", WsGeSoSport.getPrivacyPolicyUrl(this));
                intent.putExtra(getPackageName() + ".title", "Privacy Policy "+societyName);
                startActivity(intent);
                break;
            }
            case R.id.imageButtonLogoHET:{
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.vendor.example"));
                startActivity(viewIntent);
                break;
            }
        }
    }

    /**
     * Reads the society selection before building any labels, since the PPS button text needs the
     * name.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);
        toolbar.setTitle("Info "+getString(R.string.app_name));

        // The selection is stored under "selezione_societa" in the preferences file named after
        // the app, with an empty-string default.
        String selectionJson = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getString("selezione_societa","");
        SelezioneSocieta ss = (SelezioneSocieta) new GsonBuilder().create().fromJson(selectionJson, new TypeToken<SelezioneSocieta>() {}.getType());
        societyName = ss.getNome();

        // Falls back to "n.d." when the package lookup fails, so the version line always shows
        // something.
        String versionName = "n.d.";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        versionText = (TextView) findViewById(R.id.textVersione);
        versionText.setText("Versione: "+versionName);
        TextView infoText = (TextView) findViewById(R.id.textInfo);
        // The intro text is a format string whose %s receives the app name.
        String info = AppBranding.getIntroText(this);
        infoText.setText(String.format(info, getString(R.string.app_name)));
        ((Button)findViewById(R.id.buttonLicenza)).setOnClickListener(this);
        Button buttonPP = (Button) findViewById(R.id.buttonPP);
        buttonPP.setOnClickListener(this);
        Button buttonPPS = (Button) findViewById(R.id.buttonPPS);
        buttonPPS.setOnClickListener(this);
        ((ImageView)findViewById(R.id.imageButtonLogoHET)).setOnClickListener(this);
        // The button texts from the layout are themselves format strings: the PP label gets the
        // brand name from AppBranding, and the PPS label gets the society name.
        buttonPP.setText(String.format((String) buttonPP.getText(), AppBranding.getBrandName(this)));
        buttonPPS.setText(String.format((String) buttonPPS.getText(), societyName));
    }

    /**
     * Same login and logout toggle; only the item matching the current isLoggedIn state is
     * visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);
        MenuItem loginMI = menu.findItem(R.id.action_login);
        loginMI.setVisible(!isLoggedIn());
        loginMI.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showLoginDialog();
                return true;
            }
        });
        MenuItem logoutMI = menu.findItem(R.id.action_logout);
        logoutMI.setVisible(isLoggedIn());
        logoutMI.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showLogoutDialog();
                return true;
            }
        });
        return true;
    }

    /**
     * The up arrow finishes the activity before deferring to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home: {
                finish();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Forces onCreateOptionsMenu to run again, so the menu reflects any login state changed while
     * this screen was in the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        invalidateOptionsMenu();
    }

}
