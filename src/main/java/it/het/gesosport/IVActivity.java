/*
 * Lets a user attach one file to an athlete and send it as a document record. The attachment comes
 * from a two-entry chooser: opening a document (request code 40), or taking a photo that the
 * camera writes into a cache file shared through FileProvider (request code 50). onActivityResult
 * reads either source into bytes, rejects anything over 10 MB, and keeps the data as Base64 in
 * fileBase64 with its name in fileName. sendDocument then validates the form and these fields,
 * converts the dates and passes a Documento to WsGeSoSport.saveDocumento. fileBase64, fileName and
 * fileUri survive recreation through the instance-state callbacks, with the Base64 text going
 * through a cache file.
 */
package it.het.gesosport;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.dialog.AlertDialogFragment;
import app.dialog.ListChoiceDialog;

import it.het.gesosport.core.DownloadUtils;
import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.Atleta;
import it.het.gesosport.item.Documento;

import org.parceler.Parcels;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.UUID;

/**
 * onCreate unwraps the athlete from the intent extra keyed by the package name plus ".atleta", so
 * the starting intent has to carry it; the login and logout menu actions come from LoginActivity.
 */
public class IVActivity extends LoginActivity implements ListChoiceDialog.ListListener {

    /**
     * Content URI of the camera output file. It is set just before the capture intent starts and
     * read back when request 50 returns, which is why it is also kept in saved instance state.
     */
    Uri fileUri;
    /**
     * Athlete whose id is sent with the document, unwrapped from the Parcels-wrapped extra in
     * onCreate.
     */
    Atleta athlete;

    /**
     * Builds a new map from the label shown in the type spinner to the one-letter code stored in
     * Documento.tipo. LinkedHashMap keeps insertion order, so the spinner lists labels in exactly
     * this order. sendDocument looks up the selected label in a fresh copy of the same map, so an
     * entry added here appears in both places.
     */
    public static LinkedHashMap<String, String> documentTypes(){
        LinkedHashMap docTypes = new LinkedHashMap();
        docTypes.put("Certificato medico", "C");
        docTypes.put("Certificato contestuale", "O");
        docTypes.put("Documento identità", "I");
        docTypes.put("Documento identità genitore", "G");
        docTypes.put("Modulo iscrizione corsi", "M");
        docTypes.put("Modulo iscrizione centri estivi", "E");
        docTypes.put("Modulo tesseramento", "D");
        docTypes.put("Modulo assicurativo", "L");
        docTypes.put("Tessera sanitaria", "T");
        docTypes.put("Permesso di soggiorno", "S");
        docTypes.put("GreenPass/Tampone", "N");
        docTypes.put("Foto", "F");
        docTypes.put("Altro", "A");
        docTypes.put("Privacy Società", "P");
        docTypes.put("Privacy Federazione", "Y");
        docTypes.put("Dichiarazione COVID", "V");
        docTypes.put("Autorizzazione uscita", "U");
        docTypes.put("Ricevuta versamento", "R");
        docTypes.put("Dichiarazione fiscale", "H");
        return docTypes;
    }

    /**
     * Continues only when DownloadUtils.requestWritePermission returns true. Request code 30 is
     * the code onRequestPermissionsResult handles by calling this method again once the permission
     * is granted.
     */
    void showFileSourceChooser(){
        boolean granted = DownloadUtils.requestWritePermission(this, 30);
        if(granted) {
            ArrayList<String> itemList = new ArrayList<>();
            itemList.add("Seleziona file");
            itemList.add("Scatta foto");
            ListChoiceDialog dialog = new ListChoiceDialog();
            Bundle bundle = new Bundle();
            // Keys are prefixed with the package name. The "filepicker" tag and the two labels
            // above are exactly what onItemResult compares against, so changing either breaks the
            // dispatch.
            bundle.putString(getPackageName()+".item", "filepicker");
            bundle.putString(getPackageName()+".title", "");
            bundle.putParcelable(getPackageName()+".listaItem", Parcels.wrap(itemList));
            dialog.setArguments(bundle);
            dialog.show(getFragmentManager(), "ListDialog");
        }
    }

    /**
     * Wires both date fields to open the picker on click and on gaining focus, then fills the type
     * spinner with the labels of documentTypes in map order.
     */
    void setupForm(){
        EditText descrizioneET = (EditText) findViewById(R.id.editDescrizione);
        final EditText startDateET = (EditText) findViewById(R.id.editDataini);
        final EditText endDateET = (EditText) findViewById(R.id.editDatafin);
        EditText notesET = (EditText) findViewById(R.id.editNote);

        startDateET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(startDateET);
            }
        });

        // A first tap that only gives the field focus may not deliver a click, so the focus
        // listener opens the picker in that case too.
        startDateET.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    showDatePicker(startDateET);
                }
            }
        });

        endDateET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(endDateET);
            }
        });

        endDateET.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    showDatePicker(endDateET);
                }
            }
        });

        Spinner tipoDocSP = (Spinner) findViewById(R.id.tipodocumento);
        // The raw adapter over the key array makes the selected item the label String itself,
        // which sendDocument uses as the map key.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, IVActivity.documentTypes().keySet().toArray());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tipoDocSP.setAdapter(adapter);
    }

    /**
     * Success notice; it passes true as the flag, whereas every warning in this activity passes
     * false.
     */
    public void showSuccessDialog(){
        DialogFragment dialog = AlertDialogFragment.newInstanceFinish("Avviso", "Documento inviato con successo!", true, R.drawable.ok);
        dialog.show(getFragmentManager(), "dialog");
    }

    /**
     * Checks, in order, that a file is loaded, both dates are filled and the description is
     * filled. It shows one warning for the first failure and stops there. It then builds the
     * Documento: the type code comes from the selected label, flagcons is fixed to "N", and both
     * dates are rewritten from dd/MM/yyyy to yyyy-MM-dd.
     */
    void sendDocument(){
        EditText descrizioneET = (EditText) findViewById(R.id.editDescrizione);
        EditText startDateET = (EditText) findViewById(R.id.editDataini);
        EditText endDateET = (EditText) findViewById(R.id.editDatafin);
        EditText notesET = (EditText) findViewById(R.id.editNote);

        if(fileBase64==null || fileBase64.equals("")){
            DialogFragment dialog = AlertDialogFragment.newInstanceFinish("Attenzione", "È necessario caricare un documento!", false, R.drawable.attention);
            dialog.show(getFragmentManager(), "dialog");
            return;
        }
        else if(startDateET.getText().toString().equals("")){
            DialogFragment dialog = AlertDialogFragment.newInstanceFinish("Attenzione", "Campo data inizio validità vuoto!", false, R.drawable.attention);
            dialog.show(getFragmentManager(), "dialog");
            return;
        }
        else if(endDateET.getText().toString().equals("")){
            DialogFragment dialog = AlertDialogFragment.newInstanceFinish("Attenzione", "Campo data fine validità vuoto!", false, R.drawable.attention);
            dialog.show(getFragmentManager(), "dialog");
            return;
        }
        else if(descrizioneET.getText().toString().equals("")){
            DialogFragment dialog = AlertDialogFragment.newInstanceFinish("Attenzione", "Campo descrizione vuoto!", false, R.drawable.attention);
            dialog.show(getFragmentManager(), "dialog");
            return;
        }
        // Any exception in this block, such as a ParseException from text not in dd/MM/yyyy form,
        // ends in the single generic error dialog, and nothing is sent.
        try {
            Documento documento = new Documento();

            documento.setAllegatonomefile(fileName);
            Spinner tipoDocSP = (Spinner) findViewById(R.id.tipodocumento);
            documento.setTipo(documentTypes().get(tipoDocSP.getSelectedItem()));
            documento.setDescrizione(descrizioneET.getText().toString());
            documento.setNote(notesET.getText().toString());
            documento.setFlagcons("N");
            // SimpleDateFormat is lenient by default, so out-of-range text such as day 32 rolls
            // into the next month instead of failing.
            DateFormat userDF = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
            DateFormat dbDF = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
            String startDate = dbDF.format(userDF.parse(startDateET.getText().toString()));
            String endDate = dbDF.format(userDF.parse(endDateET.getText().toString()));
            // Equal start and end dates pass; only a start strictly after the end is refused, and
            // in that case nothing is sent.
            if((userDF.parse(startDateET.getText().toString())).compareTo(userDF.parse(endDateET.getText().toString())) > 0) {
                DialogFragment dialog = AlertDialogFragment.newInstanceFinish("Attenzione", "Data inizio validità deve essere minore o uguale della data fine validità!", false, R.drawable.attention);
                dialog.show(getFragmentManager(), "dialog");
                return;
            }
            documento.setDatainizio(startDate);
            documento.setDatafine(endDate);
            documento.setAllegatobase64(fileBase64);

            // Nothing after this call in the method reacts to the outcome; the athlete id and this
            // activity are passed along with the document.
            WsGeSoSport.saveDocumento(athlete.getId(), documento, this);
        }
        catch (Exception e){
            DialogFragment dialog = AlertDialogFragment.newInstanceFinish("Attenzione", "Errore recupero dati documento!", false, R.drawable.error);
            dialog.show(getFragmentManager(), "dialog");
        }
    }

    /**
     * Opens a DatePickerDialog preset to today, or to the date already in the field when that text
     * parses as dd/MM/yyyy. Unparseable text is silently ignored and today is kept. The chosen
     * date is written back into the same field.
     */
    void showDatePicker(final EditText date){
        int year;
        int month;
        int day;
        final Calendar cal = Calendar.getInstance(Locale.ITALY);

        year = cal.get(Calendar.YEAR);
        // Calendar months are zero-based, which is also what DatePickerDialog expects, so month
        // passes straight through.
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);

        if(!date.getText().toString().trim().equals("")) {
            try {
                SimpleDateFormat dtimeFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
                Date dateOrig = dtimeFormat.parse(date.getText().toString().trim());
                cal.setTime(dateOrig);
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH);
                day = cal.get(Calendar.DAY_OF_MONTH);
            }
            catch (Exception exc){}
        }

        DatePickerDialog.OnDateSetListener mDateSetListener =
                new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The picker reports months zero-based, so one is added for display:
                        // January arrives as 0 and is written as 01.
                        int month = monthOfYear+1;
                        // %1$2s right-aligns the number in width 2 with a space, and replace turns
                        // that space into a zero, so 7 becomes " 7" and then "07". The year is
                        // padded to four digits the same way.
                        date.setText(String.format("%1$2s", "" + dayOfMonth).replace(' ', '0') + "/"
                                + String.format("%1$2s", "" + month).replace(' ', '0') + "/"
                                + String.format("%1$4s", "" + year).replace(' ', '0')
                        );
                    }
                };

        DatePickerDialog datePicker = new DatePickerDialog(this, mDateSetListener, year, month, day);
        datePicker.show();
    }

    /**
     * Each request branch only produces bytes and a name, and the shared tail accepts them only
     * when both are present. A cancelled result or a read failure therefore leaves the previously
     * loaded file in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        byte[] streamFile = null;
        // The picked file's name replaces fileName only once its data is taken.
        String name = null;
        // Request 40 is the document picker. Its result URI carries the content, and the display
        // name comes from DownloadUtils.getFileName.
        if (requestCode == 40 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                try {
                    name = DownloadUtils.getFileName(this, uri);
                    streamFile = DownloadUtils.readBytes(this, uri);
                } catch (Exception e) {
                    DialogFragment dialog = AlertDialogFragment.newInstanceFinish("Attenzione", "Errore recupero dati file documento!", false, R.drawable.error);
                    dialog.show(getFragmentManager(), "dialog");
                }
            }
        } else if (requestCode == 50 && resultCode == RESULT_OK) {
            // Request 50 is the camera, which wrote into fileUri. The name is therefore the last
            // URI segment: the random UUID followed by .jpg.
            name = fileUri.getLastPathSegment();
            try {
                streamFile = DownloadUtils.readBytes(this, fileUri);
            } catch (Exception e) {
                DialogFragment dialog = AlertDialogFragment.newInstanceFinish("Attenzione", "Errore recupero dati file documento!", false, R.drawable.error);
                dialog.show(getFragmentManager(), "dialog");
            }
        }
        // The file is kept only when both the bytes and a non-empty name were obtained.
        if(streamFile != null && name != null && !(name.isEmpty())) {
            // 10 MB upload limit
            if (streamFile.length > 10485760) {
                DialogFragment dialog = AlertDialogFragment.newInstanceFinish("Attenzione", "Attenzione, il file supera la dimensione massima per l'invio di 10MB!", false, R.drawable.error);
                dialog.show(getFragmentManager(), "dialog");
                return;
            }
            // Base64 text is about four thirds of the byte size, and Base64.DEFAULT also inserts
            // line breaks. A file just under the 10 MB cap therefore yields roughly 13.3 MB of
            // text.
            fileBase64 = Base64.encodeToString(streamFile, Base64.DEFAULT);
            fileName = name;
            ((TextView)findViewById(R.id.documento)).setText("Documento caricato: " + fileName);
        }
    }

    /**
     * Sets up the toolbar with a back indicator and loads the athlete from the intent. It then
     * attaches debounced listeners to the send and attach buttons and prepares the form.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iv);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("Invia documento");
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);

        athlete = Parcels.unwrap(this.getIntent().getExtras().getParcelable(getPackageName()+".atleta"));

        // Ignore repeated taps within one second
        findViewById(R.id.buttonInvia).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // elapsedRealtime is monotonic, so wall-clock changes do not affect the window.
                // The timestamp is updated only for accepted taps, so steady tapping still gets
                // through once per second.
                if (SystemClock.elapsedRealtime() - lastSendClickTime < 1000){
                    return;
                }
                lastSendClickTime = SystemClock.elapsedRealtime();
                sendDocument();
            }
        });

        findViewById(R.id.buttonDoc).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same one-second guard with its own timestamp, so the send and attach buttons do
                // not block each other.
                if (SystemClock.elapsedRealtime() - lastDocClickTime < 1000){
                    return;
                }
                lastDocClickTime = SystemClock.elapsedRealtime();
                showFileSourceChooser();
            }
        });

        setupForm();
    }

    /**
     * Shows exactly one of the login and logout items, depending on isLoggedIn. onResume
     * invalidates the menu so this is recomputed on return.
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
     * The up arrow only finishes the activity; the call still falls through to the superclass.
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
     * Handles only request code 30, the one showFileSourceChooser uses. A grant reopens the
     * chooser; anything else shows the denial warning.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 30: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showFileSourceChooser();
                } else {
                    DialogFragment dialog = AlertDialogFragment.newInstanceFinish("Attenzione", "Impossibile procedere con la selezione del file, permesso negato!", false, R.drawable.error);
                    dialog.show(getFragmentManager(), "dialog");
                }
            }
        }
    }
    /**
     * Restores the three fields written by onSaveInstanceState. The Base64 text is read back
     * through DownloadUtils.readFromCache using the string saved in its place.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        fileBase64 = DownloadUtils.readFromCache(this, savedInstanceState.getString(getPackageName()+".streamfile"));
        fileName = savedInstanceState.getString(getPackageName()+".nomefile");
        fileUri = savedInstanceState.getParcelable(getPackageName()+".fileUri");
    }
    @Override
    public void onResume() {
        super.onResume();
        invalidateOptionsMenu();
    }
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The encoded file can be far larger than saved state may carry, so it goes to a cache
        // file and its path is saved instead.
        if (fileBase64 != null)
            savedInstanceState.putString(getPackageName()+".streamfile", DownloadUtils.saveToCache(this, "documento.b64", fileBase64));
        // The name and the camera URI are small enough to go into the bundle directly.
        savedInstanceState.putString(getPackageName()+".nomefile", fileName);
        savedInstanceState.putParcelable(getPackageName() + ".fileUri", fileUri);
    }

    private AlphaAnimation fadeAnimation = new AlphaAnimation(1, 0.5f);
    /**
     * Encoded attachment. sendDocument refuses to send while it is null or empty.
     */
    public String fileBase64 = "";
    /**
     * Name sent as the attachment file name, set together with fileBase64.
     */
    public String fileName = "";

    /**
     * Receives the chooser's pick. "Seleziona file" opens the system document picker for one
     * openable file of any type under request 40. "Scatta foto" asks for camera permission through
     * Dexter; once it is granted, the camera is pointed at a new UUID-named jpg in the external
     * cache dir under request 50. A denied permission does nothing.
     */
    @Override
    public void onItemResult(Bundle data) {
        String item = data.getString(getPackageName()+".item");
        Object value = Parcels.unwrap(data.getParcelable(getPackageName()+".value"));
        if(item.equals("filepicker")){
            String filter = (String)value;
            if(filter.equals("Seleziona file")) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                startActivityForResult(intent, 40);
            }
            else if(filter.equals("Scatta foto")){
                Dexter.withContext(this)
                        .withPermission(Manifest.permission.CAMERA)
                        .withListener(new PermissionListener() {
                            @Override public void onPermissionGranted(PermissionGrantedResponse response) {
                                String uuid = UUID.randomUUID().toString()+".jpg";
                                Intent tSFIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                File photoFile = new File(getExternalCacheDir(), ""+uuid);
                                // fileUri is assigned before the camera starts because the camera
                                // writes to it and onActivityResult reads it back.
                                fileUri = FileProvider.getUriForFile(IVActivity.this,
                                        getPackageName() + ".fileprovider",
                                        photoFile);
                                tSFIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                                startActivityForResult(tSFIntent, 50);
                            }
                            @Override public void onPermissionDenied(PermissionDeniedResponse response) {}
                            // Continuing the request lets the system permission dialog appear
                            // without first showing any explanation.
                            @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                                     PermissionToken token) {token.continuePermissionRequest();}
                        }).check();
            }
        }
    }


    /**
     * Timestamps of the last accepted send and attach taps. Starting at zero lets the first tap
     * through, because elapsedRealtime since boot is already far past one second.
     */
    long lastSendClickTime = 0;
    long lastDocClickTime = 0;


}
