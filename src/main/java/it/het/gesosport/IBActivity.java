/*
 * Collects an announcement from a form, checks it, fills a Bacheca and passes it to
 * WsGeSoSport.postBacheca. An optional attachment comes from either the system document picker
 * (request code 40) or the camera (request code 50). It is then read into bytes in
 * onActivityResult, limited in size, and kept as Base64 in streamFile, with its display name in
 * fileName. toggleAttachment reads these two fields to decide between offering a source and
 * clearing them, and sendAnnouncement reads them to attach the file. Both fields and the camera
 * URI survive activity recreation through onSaveInstanceState and onRestoreInstanceState. The
 * login and logout menu comes from LoginActivity and is rebuilt on each resume.
 */
package it.het.gesosport;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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
import it.het.gesosport.item.Bacheca;

import org.parceler.Parcels;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class IBActivity extends LoginActivity implements ListChoiceDialog.ListListener {

    /**
     * Content URI of the file the camera is asked to write. It is set before the camera starts and
     * read back when result code 50 arrives, so it must be restored if the activity was recreated
     * in between.
     */
    Uri fileUri;
    private AlphaAnimation fadeAnimation = new AlphaAnimation(1.0F, 0.5F);
    /**
     * Base64 text of the current attachment. An empty string or null means no attachment is
     * loaded.
     */
    public String streamFile = "";
    public String fileName = "";

    /**
     * SystemClock.elapsedRealtime() values of the last accepted click on the send button and on
     * the attachment button, used to ignore repeat clicks within one second.
     */
    long lastSendClickTime = 0, lastDocClickTime = 0;

    public  void showAnnouncementSentDialog()
    {
        // Passes true for the flag that every warning dialog in this class passes as false.
        AlertDialogFragment.newInstanceFinish("Avviso", "Annuncio inviato con successo!", true, R.drawable.ok).show(getFragmentManager(),"dialog" );
    }

    /**
     * Acts as a toggle. With no attachment, it offers the two sources. With one loaded, it clears
     * both fields and resets the label and button text set in onActivityResult.
     */
    void toggleAttachment()
    {
        if((fileName == null || fileName.equals("")) && (streamFile == null || streamFile.equals(""))) {
            // When this returns false, no dialog opens here. A grant later delivered with request
            // code 30 reaches onRequestPermissionsResult, which calls this method again.
            if (DownloadUtils.requestWritePermission(this, 30)) {

                List<String> items = new ArrayList<>();

                // These exact strings are matched in onItemResult to choose the picker or the
                // camera, so the labels and that comparison must change together.
                items.add("Seleziona file");
                items.add("Scatta foto");

                ListChoiceDialog listDialog = new ListChoiceDialog();
                Bundle b = new Bundle();
                // The "filepicker" tag comes back under the same ".item" key in onItemResult and
                // identifies which list dialog produced the choice.
                b.putString(getPackageName() + ".item", "filepicker");
                b.putString(getPackageName() + ".title", "");
                b.putParcelable(getPackageName() + ".listaItem", Parcels.wrap(items));
                listDialog.setArguments(b);
                listDialog.show(getFragmentManager(), "ListDialog");

            }
        }
        else {
            fileName = "";
            streamFile = "";

            TextView tv = findViewById(R.id.allegato);
            tv.setText("Nessun allegato caricato!");
            Button b = findViewById(R.id.buttonDoc);
            b.setText("CARICA ALLEGATO");
        }
    }

    /**
     * Both fields open the picker on a click and also when they gain focus. The picker writes its
     * result back into whichever field opened it.
     */
    void setupDatePickers()
    {
        final EditText editTextIniziovalidita = (EditText) findViewById(R.id.editDataini);
        final EditText editTextFinevalidita = (EditText) findViewById(R.id.editDatafin);

        editTextIniziovalidita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showDatePicker(editTextIniziovalidita);
            }
        });

        editTextIniziovalidita.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if(b)
                {
                    showDatePicker(editTextIniziovalidita);
                }
            }
        });

        editTextFinevalidita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(editTextFinevalidita);
            }
        });

        editTextFinevalidita.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if(b)
                {
                    showDatePicker(editTextFinevalidita);
                }
            }
        });
    }

    /**
     * Validates the form in a fixed order and stops at the first problem with a warning dialog.
     * The order is empty start date, empty end date, title, description, days-before value, a
     * non-numeric days-before value, start after end, and start before today. Only then does it
     * fill and post the Bacheca.
     */
    void sendAnnouncement()
    {
        EditText editTextTitolo = (EditText) findViewById(R.id.editTitolo);
        EditText editTextDesc = (EditText) findViewById(R.id.editDescrizione);
        EditText editTextDataini = (EditText) findViewById(R.id.editDataini);
        EditText editTextDatafin = (EditText) findViewById(R.id.editDatafin);
        EditText editTextNote = (EditText) findViewById(R.id.editNote);
        EditText editTextGiorniprima = (EditText) findViewById(R.id.editVisgiorniprima);
        EditText editTextSitoweb = (EditText) findViewById(R.id.editSitoweb);
        EditText editTextFacebook = (EditText) findViewById(R.id.editFacebook);
        EditText editTextMappa = (EditText) findViewById(R.id.editMappa);
        EditText editTextTelefono = (EditText) findViewById(R.id.editTelefono);
        EditText editTextWA = (EditText) findViewById(R.id.editWA);
        EditText editTextEmail = (EditText) findViewById(R.id.editEmail);

        if(editTextDataini.getText().toString().equals(""))
        {
            AlertDialogFragment.newInstanceFinish("Attenzione", "Campo data inizio validità vuoto!", false, R.drawable.attention).show(getFragmentManager(), "dialog");
            return;
        }

        if(editTextDatafin.getText().toString().equals(""))
        {
            AlertDialogFragment.newInstanceFinish("Attenzione", "Campo data fine validità vuoto!", false, R.drawable.attention).show(getFragmentManager(), "dialog");
            return;
        }

        if(editTextTitolo.getText().toString().equals(""))
        {
            AlertDialogFragment.newInstanceFinish("Attenzione", "Campo titolo vuoto!", false, R.drawable.attention).show(getFragmentManager(), "dialog");
            return;
        }

        if(editTextDesc.getText().toString().equals(""))
        {
            AlertDialogFragment.newInstanceFinish("Attenzione", "Campo descrizione vuoto!", false, R.drawable.attention).show(getFragmentManager(), "dialog");
            return;
        }

        if(editTextGiorniprima.getText().toString().equals(""))
        {
            AlertDialogFragment.newInstanceFinish("Attenzione", "Campo visibilità giorni prima vuoto, inserisci il numero di giorni prima (maggiore o uguale a 0) dai quali l'annuncio sarà visibile in bacheca rispetto alla data inizio validità!", false, R.drawable.attention).show(getFragmentManager(), "dialog");
            return;
        }

        // The parsed value is discarded; the call only proves the text is an integer. The original
        // text is what gets stored.
        try
        {
            Integer.parseInt(editTextGiorniprima.getText().toString());
        }
        catch (Exception ex)
        {
            AlertDialogFragment.newInstanceFinish("Attenzione", "Campo visibilità giorni prima deve contenere un numero!", false, R.drawable.attention).show(getFragmentManager(), "dialog");
            return;
        }

        try {
            final Bacheca b = new Bacheca();
            b.setVisibilita("T");
            b.setDescrizione(editTextDesc.getText().toString());
            b.setNote(editTextNote.getText().toString());
            // Dates are typed as dd/MM/yyyy and sent as yyyy-MM-dd. A text that is not empty but
            // does not parse throws here and ends in the generic error dialog at the bottom.
            DateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
            DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
            String dataini = df2.format(df.parse(editTextDataini.getText().toString()));
            String datafin = df2.format(df.parse(editTextDatafin.getText().toString()));

            // A start equal to the end compares as 0 and is accepted; only a start strictly after
            // the end is rejected.
            if(df.parse(editTextDataini.getText().toString()).compareTo(df.parse(editTextDatafin.getText().toString())) > 0)
            {
                AlertDialogFragment.newInstanceFinish("Attenzione", "Data inizio validità deve essere minore o uguale della data fine validità!", false, R.drawable.attention).show(getFragmentManager(), "dialog");
                return;
            }

            // Formatting today without a time and parsing it back gives today at midnight. This
            // matches the midnight values parsed from the fields, so a start date of today
            // compares equal instead of earlier.
            Date datacorrente = df2.parse(df2.format( new Date()));

            if(df.parse(editTextDataini.getText().toString()).compareTo(datacorrente) < 0)
            {
                AlertDialogFragment.newInstanceFinish("Attenzione", "Data inizio validità deve essere maggiore o uguale della data di oggi!", false, R.drawable.attention).show(getFragmentManager(), "dialog");
                return;
            }

            b.setDatainizio(dataini);
            b.setDatafine(datafin);
            b.setTitolo(editTextTitolo.getText().toString());
            // Only this field is trimmed before sending.
            b.setGiorniprima(editTextGiorniprima.getText().toString().trim());
            b.setSitoweb(editTextSitoweb.getText().toString());
            b.setFacebook(editTextFacebook.getText().toString());
            b.setCoordinate(editTextMappa.getText().toString());
            // The address field is filled with the same text as the coordinates field.
            b.setIndirizzo(b.getCoordinate());
            b.setTelefono(editTextTelefono.getText().toString());
            b.setGruppowa(editTextWA.getText().toString());
            b.setEmail(editTextEmail.getText().toString());

            // The attachment name and data are set only when encoded data exists. Without an
            // attachment, the Bacheca keeps whatever defaults its constructor gives those fields.
            if(streamFile != null && !streamFile.equals("")) {
                b.setAllegatonomefile(fileName);
                b.setAllegatobase64(streamFile);
            }

            WsGeSoSport.postBacheca(b, IBActivity.this);
        } catch (Exception e) {
            AlertDialogFragment.newInstanceFinish("Attenzione", "Errore recupero dati annuncio!", false, R.drawable.error).show(getFragmentManager(), "dialog");
        }
    }

    /**
     * Opens on the date already in the field if it parses as dd/MM/yyyy. Otherwise it opens on
     * today, because a parse failure leaves the year, month and day taken before the try.
     */
    void showDatePicker(final EditText editText)
    {
        final Calendar cal = Calendar.getInstance(Locale.ITALY);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        if(!editText.getText().toString().trim().equals(""))
        {
            try {

                cal.setTime(new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).parse(editText.getText().toString().trim()));
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH);
                day = cal.get(Calendar.DAY_OF_MONTH);

            } catch (Exception e) {

            }
        }

        DatePickerDialog dataPicker = new DatePickerDialog(IBActivity.this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

                // Pads each part to a fixed width with spaces and swaps them for zeros, and adds 1
                // because DatePicker months start at 0. For example, day 7 becomes "07" and month
                // index 2 becomes "03".
                editText.setText(String.format("%1$2s", "" + selectedDay).replace(' ', '0') + "/" + String.format("%1$2s", "" + (selectedMonth + 1)).replace(' ','0') + "/" + String.format("%1$4s", "" + selectedYear).replace(' ', '0'));

            }
        }, year, month, day);

        dataPicker.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {

        super.onActivityResult(requestCode, resultCode, resultData);
        // Starts empty rather than null; a failed read also clears fileName, so nothing below runs.
        byte[] bytedata = new byte[0];

        // Code 40 is the request passed with ACTION_OPEN_DOCUMENT in onItemResult.
        if (requestCode == 40 && resultCode == Activity.RESULT_OK) {
            // The document selected by the user won't be returned in the intent.
            // Instead, a URI to that document will be contained in the return intent
            // provided to this method as a parameter.
            // Pull that URI using resultData.getData().
            if (resultData != null && resultData.getData() != null) {
                Uri uri = resultData.getData();

                try {
                    // The display name is taken before the bytes, so a failure in either leaves
                    // fileName cleared by the catch below.
                    fileName = DownloadUtils.getFileName(this, uri);
                    bytedata = DownloadUtils.readBytes(this, uri);
                } catch (Exception e) {
                    fileName = "";
                    AlertDialogFragment.newInstanceFinish("Attenzione", "Errore recupero dati file allegato!", false, R.drawable.error).show(getFragmentManager(), "dialog");
                }
            }
        }

        else if (requestCode == 50 && resultCode == Activity.RESULT_OK)
        {
            // Uses fileUri from the field, set when the camera was launched or restored after
            // recreation. The name shown to the user is the last segment of that URI.
            fileName = fileUri.getLastPathSegment();

            try {

                bytedata = DownloadUtils.readBytes(this, fileUri);
            } catch (Exception e) {
                fileName = "";
                AlertDialogFragment.newInstanceFinish("Attenzione", "Errore recupero dati file documento!", false, R.drawable.error).show(getFragmentManager(), "dialog");
            }
        }

        // A non-empty fileName is what signals a successful read. Both failure branches above
        // clear it, so they skip encoding and keep the previous streamFile.
        if (fileName != null && !fileName.isEmpty()) {


            // Maximum attachment size: 10 MB
            if(bytedata.length > 10485760) {
                // Only the name is cleared on rejection. streamFile keeps any earlier value.
                fileName = "";
                AlertDialogFragment.newInstanceFinish("Attenzione", "Attenzione, il file supera la dimensione massima per l'invio di 10MB!", false, R.drawable.error).show(getFragmentManager(),"dialog" );
                return;
            }

            // Base64 grows the data by about 4/3 plus line breaks, so a 10 MB file becomes roughly
            // 14 MB of text held in memory and in the file saved with the state.
            streamFile = Base64.encodeToString(bytedata, Base64.DEFAULT);
            TextView tv = findViewById(R.id.allegato);
            tv.setText("Allegato caricato: " + fileName);
            Button b = findViewById(R.id.buttonDoc);
            // The button now removes the attachment, matching the branch toggleAttachment takes
            // when the fields are not empty.
            b.setText("RIMUOVI ALLEGATO");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ib);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("Invia annuncio");
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);

        Button buttonInvia = (Button) findViewById(R.id.buttonInvia);

        // Each click first checks the debounce window and records the new time before doing any
        // work.
        buttonInvia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disallow clicking for 1 second
                if (SystemClock.elapsedRealtime() - lastSendClickTime < 1000){
                    return;
                }
                lastSendClickTime = SystemClock.elapsedRealtime();

                sendAnnouncement();
            }
        });

        Button buttondoc = (Button) findViewById(R.id.buttonDoc);

        buttondoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For example, a first click at 5000 ms sets the timestamp, and a second click at
                // 5600 ms gives 600, which is under 1000, so it is ignored.
                if (SystemClock.elapsedRealtime() - lastDocClickTime < 1000){
                    return;
                }

                lastDocClickTime = SystemClock.elapsedRealtime();
                toggleAttachment();
            }
        });

        // Wired after setContentView so the date fields exist when the listeners are set.
        setupDatePickers();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);

        MenuItem loginDialog = menu.findItem(R.id.action_login);

        loginDialog.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                showLoginDialog();
                return true;
            }
        });

        // Exactly one of login and logout is shown, depending on isLoggedIn(). onResume
        // invalidates the menu so this runs again after returning to the screen.
        loginDialog.setVisible(!isLoggedIn());

        MenuItem logoutDialog = menu.findItem(R.id.action_logout);

        logoutDialog.setVisible(isLoggedIn());

        logoutDialog.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                showLogoutDialog();
                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The back arrow closes this screen. The item is still passed on to the superclass
        // afterwards.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 30 is the one passed to DownloadUtils.requestWritePermission in
        // toggleAttachment. The attachment choice is retried only on a grant.
        if (requestCode == 30)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                toggleAttachment();
            }
            else
            {
                AlertDialogFragment.newInstanceFinish("Attenzione", "Impossibile procedere con la selezione del file, permesso negato!", false, R.drawable.error).show(getFragmentManager(), "dialog");
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState ) {

        super.onRestoreInstanceState( savedInstanceState );
        // The bundle holds the path of a cache file, not the Base64 text, so the text is read back
        // from that file.
        streamFile = DownloadUtils.readFromCache(this, savedInstanceState.getString(getPackageName() + ".streamfile"));
        fileName = savedInstanceState.getString(getPackageName() + ".nomefile");
        // Restoring the camera URI lets a result with code 50 still find the photo after the
        // activity was recreated while the camera was open.
        fileUri  = savedInstanceState.getParcelable(getPackageName() + ".fileUri");
    }

    @Override
    public void onResume() {

        super.onResume();
        // Forces onCreateOptionsMenu to run again so the login and logout visibility follows any
        // change made while the activity was not in front.
        invalidateOptionsMenu();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        // Saves the encoded attachment and the camera URI so a recreation, such as while the
        // camera is open, doesn't lose them. The attachment can be far larger than saved state may
        // carry, so it goes to a cache file and its path is saved instead.
        if (streamFile != null)
            savedInstanceState.putString(getPackageName() + ".streamfile", DownloadUtils.saveToCache(this, "annuncio.b64", streamFile));
        // The name and URI are small, so they go straight into the bundle.
        savedInstanceState.putString(getPackageName() + ".nomefile", fileName);
        savedInstanceState.putParcelable(getPackageName() + ".fileUri", fileUri);

    }

    @Override
    public void onItemResult(Bundle data) {

        // The ".item" tag identifies the originating list, and ".value" carries the chosen label
        // wrapped with Parcels.
        String dialog = data.getString(getPackageName() + ".item");
        Object o = Parcels.unwrap(data.getParcelable(getPackageName() + ".value"));

        if (dialog.equals("filepicker")) {

            String selectedItem = (String)o;

            if(selectedItem.equals("Seleziona file"))
            {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

                // Filter to only show results that can be "opened", such as a
                // file (as opposed to a list of contacts or timezones)
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                // Don't allow multiple file select
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);

                // The result arrives in onActivityResult with code 40.
                startActivityForResult(intent, 40);
            }
            else if(selectedItem.equals("Scatta foto"))
            {
                // Camera permission is requested through Dexter. A denial does nothing, and a
                // rationale request simply continues the request without showing any explanation.
                Dexter.withContext(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {

                    @Override public void onPermissionGranted(PermissionGrantedResponse response) {

                        // The camera writes the photo to a new file in the external cache
                        String fname = UUID.randomUUID().toString() + ".jpg";
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        File photoFile = new File(getExternalCacheDir(), fname + "");
                        // The authority is the package name plus ".fileprovider". It must match a
                        // FileProvider declared for the app, or getUriForFile cannot resolve the
                        // file.
                        fileUri = FileProvider.getUriForFile(IBActivity.this, IBActivity.this.getPackageName() + ".fileprovider", photoFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        // The photo is written to fileUri rather than returned in the intent. That
                        // is why onActivityResult reads fileUri for code 50 instead of resultData.
                        startActivityForResult(intent, 50);
                    }

                    @Override public void onPermissionDenied(PermissionDeniedResponse response) {
                    }

                    @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

                        token.continuePermissionRequest();
                    }

                }).check();
            }
        }
    }
}
