/*
 * Shows a profile screen for either an enrolled athlete (tipo "A") or an instructor (tipo "I"),
 * chosen by the tipo extra that onCreate reads together with the matching parceled object.
 * onCreate wires each button to a handler, and most handlers pass the athlete id to a WsGeSoSport
 * loader, while the public open* methods take a list and start the next activity with it. Each
 * onResume rebuilds the login menu and calls updateProfileView, which rereads the stored user and
 * hides or fills sections by tipo and by society and athlete flags. Dialog answers come back
 * through onPasswordResult and onConfirmResult, and a QR scan through onActivityResult, which
 * sends an attendance record.
 */
package it.het.gesosport;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import app.dialog.AlertDialogFragment;
import app.dialog.ConfirmDialog;
import app.dialog.PasswordChangeDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.Atleta;
import it.het.gesosport.item.Esterno;
import it.het.gesosport.item.Istruttore;
import it.het.gesosport.item.Presenza;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.gson.GsonBuilder;

import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * Builds on LoginActivity, whose isLoggedIn, showLoginDialog, showLogoutDialog and onConfirmResult
 * it uses, and receives new passwords as a PasswordChangeDialog.PasswordListener.
 */
public class ProfiloActivity extends LoginActivity implements PasswordChangeDialog.PasswordListener {

    /**
     * Set in onCreate only when tipo is "A" and left null for an instructor, so every handler that
     * calls atleta.getId() works only on an athlete profile.
     */
    Atleta atleta;
    /**
     * Set in onCreate only when tipo is "I"; read by the instructor branch of updateProfileView
     * and sent to MediaGenericActivity by openAttachments.
     */
    Istruttore istruttore;
    /**
     * Stored user decoded from the "user" preference; its society flags decide which rows
     * updateProfileView shows, and a null value hides the flag-driven options.
     */
    Esterno esterno;
    /**
     * Profile kind from the launching intent; with a value other than "A" or "I" both profile
     * objects stay null and updateProfileView only hides the IS row.
     */
    String tipo;

    private AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.5f);

    /**
     * Builds a JSON object with the athlete's society, id, names, birth date and flggenitoresec,
     * encodes it and asks buildGestioneUrl for the "registraesterno" page; a null URL opens
     * nothing.
     */
    private void openRegistration(View v) {
        try {
            JSONObject j = new JSONObject();
            j.put("style", "background-color:#3065BE;");
            j.put("fromapp", "S");
            j.put("id_societa", atleta.getId_societa());
            j.put("id_atleta", atleta.getId());
            j.put("nome", atleta.getNome());
            j.put("cognome", atleta.getCognome());
            j.put("datanascita", atleta.getNascita());
            j.put("flggenitoresec", atleta.getFlggenitoresec());
            // Base64.DEFAULT wraps long output with line breaks and ends it with a newline; the
            // encoded text is handed unchanged to buildGestioneUrl.
            String str = Base64.encodeToString(j.toString().getBytes("UTF-8"), Base64.DEFAULT);
            String url = WsGeSoSport.buildGestioneUrl(this,"registraesterno", str);
            if (url != null) {
                // The URL opens in a Custom Tab with the accent toolbar when isCustomTabsAvailable
                // is true, and otherwise in an external ACTION_VIEW handler.
                if (WsGeSoSport.isCustomTabsAvailable(this)) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(getResources().getColor(R.color.colorAccent)).build());
                    builder.setShowTitle(true);
                    builder.build().launchUrl(this, Uri.parse(url));
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Any failure here, including a null atleta or a JSON error, is recorded to
            // Crashlytics and reported in an error dialog instead of crashing the screen.
            FirebaseCrashlytics.getInstance().recordException(e);
            AlertDialogFragment.newInstanceFinish("Attenzione", "Errore recupero parametri!", false, R.drawable.error).show(getFragmentManager(), "dialog");
        }
    }

    /**
     * Launches the ZXing scanner with orientation unlocked; the scanned text returns to
     * onActivityResult under IntentIntegrator.REQUEST_CODE.
     */
    private void startQrScan(View v) {
        IntentIntegrator scanIntegrator = new IntentIntegrator(this);
        scanIntegrator.setOrientationLocked(false);
        scanIntegrator.initiateScan();
    }

    /**
     * The dialog is tagged with item "cp", and the password the user enters comes back through
     * onPasswordResult.
     */
    private void showCpDialog(View v) {
        PasswordChangeDialog dialog = new PasswordChangeDialog();
        Bundle args = new Bundle();
        args.putString(getPackageName() + ".item", "cp");
        dialog.setArguments(args);
        dialog.show(getFragmentManager(), "CPDialog");
    }

    /**
     * Asks for confirmation with item "delAccount"; onConfirmResult deletes the account only when
     * this item returns with selected "OK".
     */
    private void confirmDeleteAccount(View v) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString(getPackageName() + ".message", "Confermi di voler eliminare definitivamente il proprio account di accesso?");
        args.putString(getPackageName() + ".item", "delAccount");
        dialog.setArguments(args);
        dialog.show(getFragmentManager(), "ConfirmDialog");
    }

    private void openEnrollmentList(View v) {
        // An athlete's list is requested with its id; for any other tipo the id is null and only
        // tipo identifies the request.
        String idatl = tipo.equals("A") ? atleta.getId() : null;
        WsGeSoSport.fetchMaterialeList(idatl, tipo, this, false);
    }

    /**
     * Runs from onResume, so tipo and the profile object are already set by onCreate. It hides the
     * IS row first, then per tipo hides rows and fills the text views: an instructor gets only
     * name, email and phone, while an athlete also gets address, certificate and birth lines whose
     * parts are joined with " - " and trimmed when an end part is empty.
     */
    void updateProfileView() {
        // The stored user is read again, since a login or logout may have changed it.
        esterno = (Esterno) new GsonBuilder().create().fromJson(getSharedPreferences(getString(R.string.app_name), 0).getString("user", ""), new TypeToken<Esterno>() {
        }.getType());
        TextView titoloView = findViewById(R.id.titolo);
        TextView emailView = findViewById(R.id.email);
        TextView telefonoView = findViewById(R.id.telefono);
        TextView indirizzoView = findViewById(R.id.indirizzo);
        TextView certificatoView = findViewById(R.id.certmedico);
        TextView nascitaView = findViewById(R.id.nascita);
        TextView indirizzoTitView = findViewById(R.id.indirizzoTit);
        TextView certificatoTitView = findViewById(R.id.certmedicoTit);
        TextView nascitaTitView = findViewById(R.id.nascitaTit);
        LinearLayout l1L = findViewById(R.id.llButton00);
        LinearLayout l0L = findViewById(R.id.llButton0);
        LinearLayout l2L = findViewById(R.id.llButton2);
        LinearLayout l3L = findViewById(R.id.llButton3);
        LinearLayout l4L = findViewById(R.id.llButton4Prof);
        LinearLayout llISL = findViewById(R.id.llButtonIS0);
        // Hidden up front so that only the instructor branch makes it visible again.
        llISL.setVisibility(View.GONE);
        LinearLayout llNUTRL = findViewById(R.id.llButtonNutr);
        LinearLayout llCONVL = findViewById(R.id.llButtonConvocazioni);
        LinearLayout llGARL = findViewById(R.id.llButtonGare);
        LinearLayout llPRESENZEL = findViewById(R.id.llButtonPresenze);

        //  ISTRUTTORE
        if (tipo.equals("I")) {
            llNUTRL.setVisibility(View.GONE);
            llCONVL.setVisibility(View.GONE);
            llGARL.setVisibility(View.GONE);
            l1L.setVisibility(View.GONE);
            l0L.setVisibility(View.GONE);
            llISL.setVisibility(View.VISIBLE);
            // The attendance-scan row appears only when the stored user's society has QR reading
            // mode "S"; no stored user or no flag hides it.
            if (esterno != null && esterno.getTipoletturaqrcodesocieta() != null && esterno.getTipoletturaqrcodesocieta().equals("S")) {
                llPRESENZEL.setVisibility(View.VISIBLE);
            } else {
                llPRESENZEL.setVisibility(View.GONE);
            }
            l2L.setVisibility(View.GONE);
            l3L.setVisibility(View.GONE);
            l4L.setVisibility(View.GONE);
            indirizzoTitView.setVisibility(View.GONE);
            certificatoTitView.setVisibility(View.GONE);
            nascitaTitView.setVisibility(View.GONE);
            indirizzoView.setVisibility(View.GONE);
            certificatoView.setVisibility(View.GONE);
            nascitaView.setVisibility(View.GONE);
            titoloView.setText(istruttore.getNominativo());
            emailView.setText(istruttore.getEmail());
            telefonoView.setText(istruttore.getTelefono());
        } else
            // ATLETA
            if (tipo.equals("A")) {
                llPRESENZEL.setVisibility(View.GONE);
                // A society flagged "P" hides the l2L and l3L rows and keeps l4L and nutrition;
                // any other value, or no stored user, hides l4L and nutrition instead.
                if (esterno != null && esterno.getFlgprofessionistisocieta() != null && esterno.getFlgprofessionistisocieta().equals("P")) {
                    l2L.setVisibility(View.GONE);
                    l3L.setVisibility(View.GONE);
                } else {
                    l4L.setVisibility(View.GONE);
                    llNUTRL.setVisibility(View.GONE);
                }
                // Match calls and competitions each need an explicit "S" flag on the athlete; a
                // null flag counts as disabled.
                if (atleta.getFlgablpartiteatletaapp() == null || !atleta.getFlgablpartiteatletaapp().equals("S"))
                    llCONVL.setVisibility(View.GONE);
                if (atleta.getFlgablgareatletaapp() == null || !atleta.getFlgablgareatletaapp().equals("S"))
                    llGARL.setVisibility(View.GONE);
                // getFlg_validazione must be non-null for an athlete here; only "S" keeps the l1L
                // row visible.
                if (!atleta.getFlg_validazione().equals("S"))
                    l1L.setVisibility(View.GONE);
                titoloView.setText(atleta.getNome() + " " + atleta.getCognome());
                emailView.setText(atleta.getEmail());
                // Example: empty phone and mobile "333" give " - 333", cut to "333"; both empty
                // give " - ", which the startsWith branch reduces to an empty string.
                String tel = atleta.getTelefono() + " - " + atleta.getCellulare();
                if (tel.startsWith(" - "))
                    tel = tel.substring(3);
                if (tel.endsWith(" - "))
                    tel = tel.substring(0, tel.length() - 3);
                telefonoView.setText(tel);
                String indirizzo = atleta.getIndirizzo() + " - " + atleta.getCap() + " " + atleta.getCitta() + " - " + atleta.getProvincia();
                // Collapses separators left by empty middle parts: with empty cap and citta the
                // text "Via X -   - MI" becomes "Via X - MI".
                indirizzo = indirizzo.replace(" -   - ", " - ").replace(" -  - ", " - ").replace(" - - ", " - ");
                if (indirizzo.startsWith(" - "))
                    indirizzo = indirizzo.substring(3);
                if (indirizzo.endsWith(" - "))
                    indirizzo = indirizzo.substring(0, indirizzo.length() - 3);
                // Example: only citta "Roma" gives " -  Roma - ", which the two cuts reduce to "
                // Roma" and trim turns into "Roma".
                indirizzoView.setText(indirizzo.trim());
                String scadenza = atleta.getScadenza();
                // The expiry arrives as yyyy-MM-dd and is shown as dd/MM/yyyy; when parsing fails,
                // including on null, the raw value is kept.
                try {
                    DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
                    DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
                    scadenza = outputFormat.format(inputFormat.parse(scadenza));
                } catch (Exception ex) {
                }
                // A null expiry, or the literal text "null", counts as missing and selects the
                // MANCANTE label below.
                if (scadenza == null || scadenza.equals("null"))
                    scadenza = "";
                String certificato = atleta.getCertificato() + " - " + scadenza;
                if (certificato.startsWith(" - "))
                    certificato = certificato.substring(3);
                if (certificato.endsWith(" - "))
                    certificato = certificato.substring(0, certificato.length() - 3);
                // Today's date in the same yyyy-MM-dd form, so a plain string comparison of
                // zero-padded dates follows calendar order.
                Date date = new Date();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String cdate = format.format(date);
                SpannableString ss1;
                // Each status span covers the word with one space on each side, which sets the
                // offsets: " MANCANTE " is 10 characters, " SCADUTO " 9 and " VALIDO " 8.
                if (scadenza.equals("")) {
                    ss1 = new SpannableString(certificato + "  MANCANTE ");
                    ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.white)), ss1.length() - 10, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss1.setSpan(new BackgroundColorSpan(ContextCompat.getColor(this, R.color.red)), ss1.length() - 10, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else
                if (atleta.getScadenza().compareTo(cdate) < 0) {
                    ss1 = new SpannableString(certificato + "  SCADUTO ");
                    ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.white)), ss1.length() - 9, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss1.setSpan(new BackgroundColorSpan(ContextCompat.getColor(this, R.color.red)), ss1.length() - 9, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ss1 = new SpannableString(certificato + "  VALIDO ");
                    ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.white)), ss1.length() - 8, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss1.setSpan(new BackgroundColorSpan(ContextCompat.getColor(this, R.color.green2)), ss1.length() - 8, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                certificatoView.setText(ss1);
                // The birth date is reformatted like the expiry, then joined with the birthplace;
                // an empty place leaves a trailing separator that is then cut off.
                String nascita = atleta.getNascita();
                try {
                    DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
                    DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
                    nascita = outputFormat.format(inputFormat.parse(nascita));
                } catch (Exception ex) {
                }
                nascita = nascita + " - " + atleta.getLuogo();
                if (nascita.endsWith(" - "))
                    nascita = nascita.substring(0, nascita.length() - 3);
                nascitaView.setText(nascita);
            }
    }

    @Override
    public void onPasswordResult(Bundle values) {
        String password = values.getString(getPackageName() + ".password");
        WsGeSoSport.changePassword(password, this);
    }

    /**
     * Wraps the fetched list and the current athlete with Parceler and opens DocumentiActivity.
     */
    public void openDocumentList(List lista) {
        Intent intent = new Intent(this, DocumentiActivity.class);
        intent.putExtra(getPackageName() + ".listaDocumenti", Parcels.wrap(lista));
        intent.putExtra(getPackageName() + ".atleta", Parcels.wrap(atleta));
        startActivity(intent);
    }

    /**
     * The tipo parameter shadows the field and is what GenericListActivity receives; the athlete
     * is attached only when set, so an instructor's list travels without it.
     */
    public void openGenericList(List lista, String tipo) {
        Intent intent = new Intent(this, GenericListActivity.class);
        intent.putExtra(getPackageName() + ".listaItem", Parcels.wrap(lista));
        intent.putExtra(getPackageName() + ".tipo", tipo);
        if (atleta != null)
            intent.putExtra(getPackageName() + ".object", Parcels.wrap(atleta));
        startActivity(intent);
    }

    /**
     * Opens PartiteActivity with the current athlete and the wrapped match list.
     */
    public void openMatchList(List lista) {
        Intent intent = new Intent(this, PartiteActivity.class);
        intent.putExtra(getPackageName() + ".atleta", Parcels.wrap(atleta));
        intent.putExtra(getPackageName() + ".listaPartite", Parcels.wrap(lista));
        startActivity(intent);
    }

    @Override
    public void onConfirmResult(Bundle values) {
        super.onConfirmResult(values);
        String item = values.getString(getPackageName() + ".item");
        String selected = values.getString(getPackageName() + ".selected");
        if (item.equals("delAccount") && selected.equals("OK"))
            WsGeSoSport.deleteAccount(this);
    }

    /**
     * An empty list shows a warning instead of opening MediaGenericActivity; a non-empty one
     * travels together with the instructor.
     */
    public void openAttachments(ArrayList allegati) {
        if (allegati.size() > 0) {
            Intent intent = new Intent(this, MediaGenericActivity.class);
            intent.putExtra(getPackageName() + ".listaAllegati", Parcels.wrap(allegati));
            intent.putExtra(getPackageName() + ".istruttore", Parcels.wrap(istruttore));
            startActivity(intent);
        } else {
            AlertDialogFragment.newInstanceFinish("Attenzione", "Nessun allegato trovato!", false, R.drawable.attention).show(getFragmentManager(), "dialog");
        }
    }

    /**
     * A null or empty message means success and shows the default confirmation; any other text is
     * shown as given, still with the OK icon.
     */
    public void showPresenzaResult(String emsg) {
        AlertDialogFragment.newInstanceFinish("Avviso", (emsg==null || emsg.isEmpty())?"Inserimento presenza inviato con successo!":emsg, false, R.drawable.ok).show(getFragmentManager(), "dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
                if (result != null && result.getContents() != null) {
                    try {
                        String scannedStr = result.getContents();
                        // The QR text must be the JSON of a Presenza; the id is cleared, status
                        // set to "P" and a note added before it is sent for its own id_atleta.
                        // Malformed JSON, or text that decodes to null, ends in the format-error
                        // dialog.
                        Presenza presenza = (Presenza) new GsonBuilder().create().fromJson(scannedStr, new TypeToken<Presenza>() {
                        }.getType());
                        presenza.setId(null);
                        presenza.setFlgstato("P");
                        presenza.setNote("QRCode Lettura società");
                        WsGeSoSport.sendPresenza(presenza.getId_atleta(), presenza, this);
                    } catch (Exception ex) {
                        AlertDialogFragment.newInstanceFinish("Attenzione", "Errore formato dati QR Code non corretto!", false, R.drawable.error).show(getFragmentManager(), "dialog");
                    }
                } else {
                    // A successful result with no contents gets its own error message, separate
                    // from the format error above.
                    AlertDialogFragment.newInstanceFinish("Attenzione", "Errore recupero dati rilevazione presenza utente!", false, R.drawable.error).show(getFragmentManager(), "dialog");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profilo);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);

        final Bundle extras = getIntent().getExtras();
        tipo = extras.getString(getPackageName() + ".tipo");
        if (tipo.equals("A")) {
            atleta = Parcels.unwrap(extras.getParcelable(getPackageName() + ".atleta"));
            toolbar.setTitle("Profilo iscritto");
        } else if (tipo.equals("I")) {
            istruttore = Parcels.unwrap(extras.getParcelable(getPackageName() + ".istruttore"));
            toolbar.setTitle("Profilo istruttore");
        }

        //  Check stored user info
        SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), 0);
        // The stored "user" entry; updateProfileView reads it again on every resume, and esterno
        // may be null.
        String userDataStr = prefs.getString("user", "");
        esterno = (Esterno) new GsonBuilder().create().fromJson(userDataStr, new TypeToken<Esterno>() {
        }.getType());

        Button btpf = findViewById(R.id.buttonModprof);
        // Most handlers wired below call atleta.getId() and so work only on an athlete profile.
        btpf.setOnClickListener(view -> openRegistration(view));
        Button btsf = findViewById(R.id.buttonServizi);
        // Same launch path as openRegistration, but the payload holds only the athlete id and the
        // page is "servizi"; a null atleta is caught and reported as a parameter error.
        btsf.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    JSONObject j = new JSONObject();
                    j.put("id_atleta", atleta.getId());
                    String str = Base64.encodeToString(j.toString().getBytes("UTF-8"), Base64.DEFAULT);
                    String url = WsGeSoSport.buildGestioneUrl(ProfiloActivity.this,"servizi", str);
                    if (url != null) {
                        if (WsGeSoSport.isCustomTabsAvailable(ProfiloActivity.this)) {
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(getResources().getColor(R.color.colorAccent)).build());
                            builder.setShowTitle(true);
                            builder.build().launchUrl(ProfiloActivity.this, Uri.parse(url));
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    AlertDialogFragment.newInstanceFinish("Attenzione", "Errore recupero parametri iscritto!", false, R.drawable.error).show(getFragmentManager(), "dialog");
                }
            }
        });
        Button btop = findViewById(R.id.buttonOrdini);
        btop.setOnClickListener(view -> openOrders(view));
        Button btcp = findViewById(R.id.buttonCP);
        btcp.setOnClickListener(view -> showCpDialog(view));
        Button btda = findViewById(R.id.buttonDA);
        btda.setOnClickListener(view -> confirmDeleteAccount(view));
        Button btd = findViewById(R.id.buttonDoc);
        Button btdp = findViewById(R.id.buttonDocProf);
        // Both document buttons call the same loader with the athlete id, and so do the two group
        // buttons below.
        btd.setOnClickListener(view -> openDocuments(view));
        btdp.setOnClickListener(view -> openProfDocuments(view));
        Button btg = findViewById(R.id.buttonGruppi);
        Button btgp = findViewById(R.id.buttonGruppiProf);
        btg.setOnClickListener(view -> openGruppi(view));
        btgp.setOnClickListener(view -> openProfGruppi(view));
        Button btmat = findViewById(R.id.buttonElencoMat);
        btmat.setOnClickListener(view -> openEnrollmentList(view));
        Button btp = findViewById(R.id.buttonPagamenti);
        btp.setOnClickListener(view -> openPagamenti(view));
        Button btce = findViewById(R.id.buttonCE);
        btce.setOnClickListener(view -> openCertificate(view));
        Button btmis = findViewById(R.id.buttonMediaIS);
        btmis.setOnClickListener(view -> openMediaIS(view));
        Button btnutr = findViewById(R.id.buttonNutr);
        btnutr.setOnClickListener(view -> openNutrition(view));
        Button btconv = findViewById(R.id.buttonConvocazioni);
        btconv.setOnClickListener(view -> openConvocazioni(view));
        Button btgar = findViewById(R.id.buttonGare);
        btgar.setOnClickListener(view -> openGare(view));
        Button btpres = findViewById(R.id.buttonPresenze);
        // The attendance button starts the QR scan whose result onActivityResult turns into a
        // Presenza.
        btpres.setOnClickListener(view -> startQrScan(view));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //  Main menu
        getMenuInflater().inflate(R.menu.menu_login, menu);
        MenuItem menuItem = menu.findItem(R.id.action_login);
        menuItem.setVisible(!isLoggedIn());
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showLoginDialog();
                return true;
            }
        });
        menuItem = menu.findItem(R.id.action_logout);
        menuItem.setVisible(isLoggedIn());
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showLogoutDialog();
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        invalidateOptionsMenu();
        updateProfileView();
    }

    /**
     * Each athlete loader below passes the athlete id and this activity with false as the last
     * argument.
     */
    private void openOrders(View v) {
        String idatl = atleta.getId();
        WsGeSoSport.loadOrders(idatl, this, false);
    }

    private void openCertificate(View v) {
        String idatl = atleta.getId();
        WsGeSoSport.loadCentriEstivi(idatl, this, false);
    }

    /**
     * Unlike the other loaders here, this one takes no athlete id, so it does not need atleta.
     */
    private void openMediaIS(View v) {
        WsGeSoSport.loadAllegati(this, false);
    }

    private void openNutrition(View v) {
        String idatl = atleta.getId();
        WsGeSoSport.loadNutritionPlans(idatl, this, false);
    }

    private void openConvocazioni(View v) {
        String idatl = atleta.getId();
        WsGeSoSport.loadPartiteByAtleta(idatl, this, false);
    }

    private void openGare(View v) {
        String idatl = atleta.getId();
        WsGeSoSport.loadGare(idatl, this, false);
    }

    private void openDocuments(View v) {
        String idatl = atleta.getId();
        WsGeSoSport.loadDocumenti(idatl, this, false);
    }

    private void openProfDocuments(View v) {
        String idatl = atleta.getId();
        WsGeSoSport.loadDocumenti(idatl, this, false);
    }

    private void openGruppi(View v) {
        String idatl = atleta.getId();
        WsGeSoSport.loadGruppi(idatl, this, false);
    }

    private void openProfGruppi(View v) {
        String idatl = atleta.getId();
        WsGeSoSport.loadGruppi(idatl, this, false);
    }

    private void openPagamenti(View v) {
        String idatl = atleta.getId();
        WsGeSoSport.loadPayments(idatl, this, false);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }
}
