/*
 * Shows one Bacheca or News record, read from the launching intent, as a detail screen:
 * populateViews sorts its attachments into images, files and links, fills the gallery, the
 * WhatsApp and links card, the address or date line, the description, the notes and the "inserted
 * by" line, and builds the share text. It ends with invalidateOptionsMenu, so onCreateOptionsMenu
 * then sets each toolbar item's visibility from those same fields. Items chosen in a
 * ListChoiceDialog come back through onItemResult, which opens attachments or starts contact
 * actions. A successful login, or a restore from saved state, sets reloadData; reloadIfNeeded then
 * asks WsGeSoSport to load the record again by tipo, and setDettaglio re-renders it. A file
 * download waits for write permission under request code 110 and resumes in
 * onRequestPermissionsResult from the stored fileUrl and fileName.
 */
package it.het.gesosport;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.dialog.AlertDialogFragment;
import app.dialog.ListChoiceDialog;

import it.het.gesosport.core.DownloadUtils;
import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.Allegato;
import it.het.gesosport.item.Bacheca;
import it.het.gesosport.item.DettaglioScheda;
import it.het.gesosport.item.News;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import lombok.Setter;

import org.parceler.Parcels;

public class DSActivity extends LoginActivity implements ListChoiceDialog.ListListener {

    /**
     * One shared fade from full to half opacity, played on an arrow button each time it is tapped.
     */
    private AlphaAnimation fadeAnimation = new AlphaAnimation(1, (float) 0.5);

    /**
     * Attachments of type "F" that are not images; the attachments menu item opens these.
     */
    ArrayList<Allegato> allegatiFile;
    /**
     * Attachments of type "F" whose name ends in an image extension; these feed the gallery.
     */
    ArrayList<Allegato> immagini;
    /**
     * Attachments of type "L"; the links row in the card opens these.
     */
    ArrayList<Allegato> allegatiLink;
    /**
     * Contact action labels. onItemResult compares the chosen value with these same strings, so a
     * label changed here must be changed there too.
     */
    ArrayList<String> contatti;

    /**
     * Record on screen. It must be set before populateViews runs, because every part of that
     * method reads it.
     */
    DettaglioScheda dettaglioScheda;

    /**
     * "B" makes reloadIfNeeded load a Bacheca, "N" a News; any other value loads nothing.
     */
    String tipo;
    /**
     * Name and address of the pending download, kept so the permission callback can start it
     * later; both are also saved with the instance state.
     */
    String fileName;
    String fileUrl;

    /**
     * Share text built by populateViews; when it is blank the share menu item is hidden.
     */
    String testoCondivisione = "";
    /**
     * Only saved to and restored from the instance state.
     */
    Date currentDate = new Date();

    /**
     * Position of the image on screen, held between 0 and the image count minus one by the arrow
     * handlers; the zoom handler reads it too.
     */
    Integer indiceImmagine = 0;
    /**
     * When true, the next reloadIfNeeded fetches the record again; login success and every saved
     * state set it.
     */
    @Setter
    boolean reloadData = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up a back-arrow toolbar with no title, then reads tipo and the wrapped record from
        // extras whose keys carry the package name as prefix. Those extras must be present,
        // because populateViews reads the record at once.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ds);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);

        Bundle extras = getIntent().getExtras();
        tipo = extras.getString(getPackageName() + ".tipo");
        dettaglioScheda = Parcels.unwrap(extras.getParcelable(getPackageName() + ".dettaglioScheda"));

        populateViews();
    }

    @Override
    public void showLoginSuccess() {
        // The flag is set before the parent handles the login, so the following onResume reloads
        // the record.
        setReloadData(true);
        super.showLoginSuccess();
    }

    /**
     * Replaces the record and rebuilds the whole screen; the menu follows through the
     * invalidateOptionsMenu call at the end of populateViews.
     */
    public void setDettaglio(DettaglioScheda dettaglioScheda) {
        this.dettaglioScheda = dettaglioScheda;
        populateViews();
    }

    /**
     * The flag is cleared before the load starts, so repeated resumes trigger only one request per
     * raised flag.
     */
    public void reloadIfNeeded() {
        if (reloadData) {
            reloadData = false;
            if (tipo.equals("B")) {
                WsGeSoSport.loadBacheca(dettaglioScheda.getId(), this, true);
            } else if (tipo.equals("N")) {
                WsGeSoSport.loadNews(dettaglioScheda.getId(), this, true);
            }
        }
    }

    /**
     * Tries three routes in order: a name ending in ".pdf" opens in a PDF viewer at the namespace
     * address plus the name, a "L" attachment opens its own address, and anything else is
     * downloaded.
     */
    public void openAttachment(final Allegato a) {
        {
            // Stays true if no viewer route runs, or if startActivity throws, because the
            // swallowed exception skips the assignment to false; the code then falls back to
            // downloading the file.
            boolean downloadManually = true;

            try {
                // The ".pdf" extension is checked before the link type; a link attachment ending
                // in .pdf keeps its own address, since getNamespaceAllegati adds nothing to it.
                if (a.getAllegato().trim().toLowerCase().endsWith(".pdf")) {
                    Uri dataUri = Uri.parse(WsGeSoSport.getNamespaceAllegati(this, a.getAllegato()) + a.getAllegato());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(dataUri, "application/pdf");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    downloadManually = false;
                } else if (a.getTipoallegato().equals("L")) {
                    Uri dataUri = Uri.parse(a.getAllegato());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(dataUri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    downloadManually = false;
                }
            } catch (Exception e) {

            }

            // The name and address are stored in fields before the permission check, because a
            // pending request finishes in onRequestPermissionsResult, which reads them. Code 110
            // is the case handled there; when the check returns false, the download is left to
            // that callback.
            if (downloadManually) {
                fileName = a.toString();
                fileUrl = WsGeSoSport.getNamespaceAllegati(this, a.getAllegato()) + a.getAllegato();

                if (DownloadUtils.requestWritePermission(this, 110)) {
                    DownloadUtils.startDownload(this, fileUrl, fileName);
                }
            }
        }
    }

    /**
     * Rebuilds all three lists on every call, so a new record never keeps the previous record's
     * attachments.
     */
    public void populateViews() {

        allegatiFile = new ArrayList<Allegato>();
        immagini = new ArrayList<Allegato>();
        allegatiLink = new ArrayList<Allegato>();
        for (Allegato a : dettaglioScheda.getAllegati()) {
            // Extensions are matched after trim and lower-casing, and only type "F" counts as an
            // image: "Foto.JPG" of type "F" goes to the gallery, "orario.pdf" of type "F" goes to
            // the files, and any type other than "F" or "L" is dropped.
            if ((a.getAllegato().trim().toLowerCase().endsWith(".png")
                    || a.getAllegato().trim().toLowerCase().endsWith(".jpg")
                    || a.getAllegato().trim().toLowerCase().endsWith(".jpeg")
                    || a.getAllegato().trim().toLowerCase().endsWith(".bmp"))
                    && a.getTipoallegato().equals("F")) {
                immagini.add(a);
            } else if (a.getTipoallegato().equals("F")) {
                allegatiFile.add(a);
            } else if (a.getTipoallegato().equals("L")) {
                allegatiLink.add(a);
            }
        }

        ((LinearLayout) findViewById(R.id.waLL)).setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.linkLL)).setVisibility(View.GONE);
        ((CardView) findViewById(R.id.waCV)).setVisibility(View.GONE);

        // The WhatsApp row and the links row share the waCV card, so either one makes it visible.
        // Both rows were hidden just before, so re-rendering a record without them leaves nothing
        // stale on screen.
        if (!dettaglioScheda.getGruppowa().equals("")) {
            ((CardView) findViewById(R.id.waCV)).setVisibility(View.VISIBLE);
            LinearLayout l = ((LinearLayout) findViewById(R.id.waLL));
            l.setVisibility(View.VISIBLE);
            l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group code stored in the record is appended to the public invite
                    // address.
                    String groupUrl = "https://chat.whatsapp.com/" + dettaglioScheda.getGruppowa();

                    try {
                        Intent waIntent = new Intent(Intent.ACTION_VIEW);
                        waIntent.setData(Uri.parse(groupUrl));
                        // Binding the intent to the WhatsApp package makes startActivity throw
                        // when the app is absent. The catch then opens the group address with any
                        // app that shows it.
                        waIntent.setPackage("com.whatsapp");
                        startActivity(waIntent);
                    } catch (Exception e) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(groupUrl));
                        startActivity(browserIntent);
                    }
                }
            });

            // Underlines the whole title text taken from the layout.
            TextView tv = ((TextView) findViewById(R.id.waTit));
            SpannableString contentTit = new SpannableString(tv.getText().toString());
            contentTit.setSpan(new UnderlineSpan(), 0, contentTit.length(), 0);
            tv.setText(contentTit);
        }

        // One link opens directly; two or more open a chooser whose selection returns to
        // onItemResult under the item "allegati".
        if (allegatiLink.size() > 0) {
            ((CardView) findViewById(R.id.waCV)).setVisibility(View.VISIBLE);
            LinearLayout l = ((LinearLayout) findViewById(R.id.linkLL));
            l.setVisibility(View.VISIBLE);
            l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (allegatiLink.size() == 1) {
                        openAttachment(allegatiLink.get(0));
                    } else {
                        ListChoiceDialog listDialog = new ListChoiceDialog();
                        Bundle args = new Bundle();
                        args.putString(getPackageName() + ".item", "allegati");
                        args.putString(getPackageName() + ".title", "");
                        args.putBoolean(getPackageName() + ".viewLastItemPath", false);
                        args.putParcelable(getPackageName() + ".listaItem", Parcels.wrap(allegatiLink));
                        listDialog.setArguments(args);
                        listDialog.show(getFragmentManager(), "ListDialog");
                    }
                }
            });

            TextView tv = ((TextView) findViewById(R.id.linkTit));
            SpannableString contentTit = new SpannableString(tv.getText().toString());
            contentTit.setSpan(new UnderlineSpan(), 0, contentTit.length(), 0);
            tv.setText(contentTit);
        }

        {
            // The floating button is always hidden on this screen.
            FloatingActionButton fab = (FloatingActionButton)findViewById(R.id.fab);
            fab.setVisibility(View.GONE);
        }

        final SimpleDraweeView sdv = (SimpleDraweeView) findViewById(R.id.gallery);
        final ImageButton rightButton = (ImageButton) findViewById(R.id.right);
        final ImageButton leftButton = (ImageButton) findViewById(R.id.left);

        // With no images, a placeholder is shown and an empty click listener replaces any zoom
        // listener left from an earlier record.
        if (immagini.isEmpty()) {
            sdv.setImageResource(R.drawable.placeholderimg);
            sdv.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            sdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            // The first image is shown again, so the index of the arrows and the zoom starts there.
            indiceImmagine = 0;
            // The full image address is the namespace for the name followed by the name itself.
            sdv.setImageURI(Uri.parse(WsGeSoSport.getNamespaceAllegati(this, immagini.get(0).getAllegato()) + immagini.get(0).getAllegato()));
            sdv.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            sdv.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the attachment name is passed to the zoom screen, not the full
                            // address.
                            Intent i = new Intent(DSActivity.this, ZoomImageActivity.class);
                            // The zoomed image must match the one on screen.
                            i.putExtra(getPackageName() + ".url", immagini.get(Math.abs(indiceImmagine)).getAllegato());
                            startActivity(i);
                        }
                    });
                }

        // The arrows appear only with at least two images; with one or none, they are hidden.
        if (immagini.size() > 1) {
            rightButton.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.VISIBLE);

            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fade feedback on the tapped arrow.
                    v.startAnimation(fadeAnimation);
                    // With 3 images, left from 0 shows image 2, then 1, then 0. Right from 0
                    // gives 1, 2, 0.
                    indiceImmagine = (indiceImmagine + immagini.size() - 1) % immagini.size();

                    SimpleDraweeView sdv = ((SimpleDraweeView) findViewById(R.id.gallery));
                    sdv.setImageURI(Uri.parse(WsGeSoSport.getNamespaceAllegati(DSActivity.this, immagini.get(Math.abs(indiceImmagine)).getAllegato())
                            + immagini.get(Math.abs(indiceImmagine)).getAllegato()));
                    sdv.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                }
            });
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(fadeAnimation);
                    // Adds one, then wraps by the image count: with 3 images, index 2 becomes 3
                    // and then 0.
                    indiceImmagine = indiceImmagine + 1;
                    if (indiceImmagine != 0){
                        indiceImmagine = indiceImmagine % immagini.size();
                    }

                    // The view is looked up again on each tap, then loaded with the address for
                    // the new index.
                    SimpleDraweeView sdv = ((SimpleDraweeView) findViewById(R.id.gallery));
                    sdv.setImageURI(Uri.parse(WsGeSoSport.getNamespaceAllegati(DSActivity.this, immagini.get(Math.abs(indiceImmagine)).getAllegato())
                            + immagini.get(Math.abs(indiceImmagine)).getAllegato()));
                    sdv.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                }
            });
        } else {
            rightButton.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
        }

        // Adds one label for each non-empty field, in the order phone, email, web site, Facebook;
        // an empty list hides the contacts menu item.
        contatti = new ArrayList<String>();
        if (!dettaglioScheda.getTelefono().trim().equals(""))
            contatti.add("Chiama ora");
        if (!dettaglioScheda.getEmail().trim().equals(""))
            contatti.add("Invia una email");
        if (!dettaglioScheda.getSitoweb().trim().equals(""))
            contatti.add("Visita il sito internet");
        if (!dettaglioScheda.getFacebook().trim().equals(""))
            contatti.add("Accedi alla pagina Facebook");

        TextView tv;
        // Share text is built line by line: title, then address or date, then the description and
        // notes sections, each with its heading.
        String testoScheda = "";

        tv = ((TextView) findViewById(R.id.titolo));
        TextView indirizzo = ((TextView) findViewById(R.id.indirizzo));
        TextView descrizione = ((TextView) findViewById(R.id.descrizione));
        TextView note = ((TextView) findViewById(R.id.note));
        CardView descrizioneCV = ((CardView) findViewById(R.id.descrizioneCV));
        CardView noteCV = ((CardView) findViewById(R.id.noteCV));

        String indirizzoString = "";
        String descrizioneString = "";
        String noteString = "";

        // A News record shows its nominativo as the title and a date line in place of an address.
        // Dates arrive as yyyy-MM-dd and are written as day, full Italian month name and year: a
        // single date after "il" when start and end are equal, otherwise "dal … al …".
        if (dettaglioScheda instanceof News) {
            tv.setText(((News) dettaglioScheda).getNominativo().trim());
            ((News) dettaglioScheda).getIndirizzo().trim();
            testoScheda += ((News) dettaglioScheda).getNominativo().trim() + "\n";
            try {
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
                SimpleDateFormat outputFormat = new SimpleDateFormat("d MMMM yyyy", Locale.ITALY);
                if (dettaglioScheda.getDatainizio().equals(dettaglioScheda.getDatafine())) {
                    indirizzoString = "il " + outputFormat.format(inputFormat.parse(dettaglioScheda.getDatainizio()));
                } else {
                    indirizzoString = "dal " + outputFormat.format(inputFormat.parse(dettaglioScheda.getDatainizio())) + " al " + outputFormat.format(inputFormat.parse(dettaglioScheda.getDatafine()));
                }
            } catch (Exception e) {

            }
        } else if (dettaglioScheda instanceof Bacheca) {
            // A Bacheca record shows its titolo and its trimmed address.
            tv.setText(((Bacheca) dettaglioScheda).getTitolo().trim());
            indirizzoString = ((Bacheca) dettaglioScheda).getIndirizzo().trim();
            testoScheda += ((Bacheca) dettaglioScheda).getTitolo().trim() + "\n";
        }

        // An empty line is hidden and left out of the share text.
        if (indirizzoString.equals("")) {
            indirizzo.setVisibility(View.GONE);
        } else {
            indirizzo.setVisibility(View.VISIBLE);
            indirizzo.setText(indirizzoString);
            testoScheda += indirizzoString + "\n";
        }

        descrizioneString = dettaglioScheda.getDescrizione().trim();
        noteString = dettaglioScheda.getNote().trim();

        // Each card is hidden when its trimmed text is empty, and is added to the share text only
        // when shown.
        if (descrizioneString.equals("")) {
            descrizioneCV.setVisibility(View.GONE);
        } else {
            descrizioneCV.setVisibility(View.VISIBLE);
            descrizione.setText(descrizioneString);
            testoScheda += "Descrizione:\n" + descrizioneString + "\n";
        }
        if (noteString.equals("")) {
            noteCV.setVisibility(View.GONE);
        } else {
            noteCV.setVisibility(View.VISIBLE);
            note.setText(noteString);
            testoScheda += "Note:\n" + noteString + "\n";
        }

        // Stored for the share menu item, which is rebuilt after this method ends.
        testoCondivisione = testoScheda;

        // Shows who inserted the entry and when
        {
            // Stays empty unless both the insert user and the insert date are present; the text
            // then names the record's account, not the user.
            String tipoP = "";
            TextView insertedByView = ((TextView) findViewById(R.id.tipo));
            if (this.dettaglioScheda instanceof Bacheca || this.dettaglioScheda instanceof News) {
                String data = this.dettaglioScheda.getDatains();
                String utente = this.dettaglioScheda.getUteins();
                String account = "";
                if (this.dettaglioScheda instanceof Bacheca) {
                    account = ((Bacheca) this.dettaglioScheda).getAccountscheda();
                } else if (this.dettaglioScheda instanceof News) {
                    account = ((News) this.dettaglioScheda).getAccountscheda();
                }
                if (utente != null && !utente.equals("") && data != null && !data.equals("")) {
                    String dataf = "";
                    try {
                        // The date arrives as yyyy-MM-dd HH:mm:ss and is written as dd/MM/yyyy; if
                        // parsing fails, the text leaves the date out.
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ITALY);
                        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
                        dataf = outputFormat.format(inputFormat.parse(data));
                    } catch (Exception e) {

                    }

                    if (!dataf.equals("")) {
                        tipoP = "Inserito da " + account + " il " + dataf;
                    } else {
                        tipoP = "Inserito da " + account;
                    }
                }
            }
            // Set even when empty, which clears the text left by an earlier record.
            insertedByView.setText(tipoP);
        }

        // Makes the menu rebuild, so item visibility follows the lists just built.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ds_login, menu);
        MenuItem item = menu.findItem(R.id.action_login);
        item.setVisible(!isLoggedIn());
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showLoginDialog();
                return true;
            }
        });

        item = menu.findItem(R.id.action_logout);
        item.setVisible(isLoggedIn());
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showLogoutDialog();
                return true;
            }
        });

        // The chosen contact label returns to onItemResult under the item "contatti".
        item = menu.findItem(R.id.action_contacts);
        item.setVisible(!contatti.isEmpty());
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ListChoiceDialog listDialog = new ListChoiceDialog();
                Bundle args = new Bundle();
                args.putString(getPackageName() + ".item", "contatti");
                args.putString(getPackageName() + ".title", "");
                args.putParcelable(getPackageName() + ".listaItem", Parcels.wrap(contatti));
                listDialog.setArguments(args);
                listDialog.show(getFragmentManager(), "ListDialog");
                return true;
            }
        });

        // Sends the share text as plain text through a system chooser with an empty title.
        item = menu.findItem(R.id.action_share);
        item.setVisible(!testoCondivisione.trim().equals(""));
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, testoCondivisione);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, ""));
                return true;
            }
        });


        // Same pattern as the links row: a single file opens directly, two or more go through a
        // chooser.
        item = menu.findItem(R.id.action_attachments);
        item.setVisible(!allegatiFile.isEmpty());
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (allegatiFile.size() == 1) {
                    openAttachment(allegatiFile.get(0));
                } else {
                    ListChoiceDialog listDialog = new ListChoiceDialog();
                    Bundle args = new Bundle();
                    args.putString(getPackageName() + ".item", "allegati");
                    args.putString(getPackageName() + ".title", "");
                    args.putBoolean(getPackageName() + ".viewLastItemPath", false);
                    args.putParcelable(getPackageName() + ".listaItem", Parcels.wrap(allegatiFile));
                    listDialog.setArguments(args);
                    listDialog.show(getFragmentManager(), "ListDialog");
                }
                return true;
            }
        });

        // Shown only when the trimmed coordinates are not empty.
        item = menu.findItem(R.id.action_map);
        item.setVisible(!dettaglioScheda.getCoordinate().trim().equals(""));
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String latNlon;
                try {
                    // The coordinates are URL-encoded, so "45.1,9.2" becomes "45.1%2C9.2"; if
                    // encoding fails, the raw string is used. They go into the maps destination
                    // parameter.
                    latNlon = URLEncoder.encode(dettaglioScheda.getCoordinate(), "UTF-8");
                } catch (Exception e) {
                    latNlon = dettaglioScheda.getCoordinate();
                }
                String url = "http://maps.google.com/maps?f=d&daddr=" + latNlon;

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                startActivity(intent);

                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home closes the screen; the item is still passed to the parent.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // A grant resumes the download from the stored fileUrl and fileName; a denial or an
            // empty result shows an error dialog.
            case 110: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DownloadUtils.startDownload(this, fileUrl, fileName);
                } else {
                    DialogFragment ok = AlertDialogFragment.newInstanceFinish("Attenzione", "Impossibile procedere con il download dei file permesso scrittura file negato!", false, R.drawable.error);
                    ok.show(getFragmentManager(), "dialog");
                }

            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the saved fields and reloads. Because the saved flag is always true, a
        // recreated screen always fetches the record again; onResume then finds the flag already
        // cleared and does not load a second time.
        super.onRestoreInstanceState(savedInstanceState);
        // Recupero dello stato degli elementi dell'activity
        reloadData = savedInstanceState.getBoolean(getPackageName() + ".reloadData");
        tipo = savedInstanceState.getString(getPackageName() + ".tipo");
        fileName = savedInstanceState.getString(getPackageName() + ".fileName");
        fileUrl = savedInstanceState.getString(getPackageName() + ".fileUrl");
        currentDate = (Date) savedInstanceState.getSerializable(getPackageName() + ".currentDate");

        // The record itself is not in the saved state; onCreate takes it from the intent extras
        // again.
        reloadIfNeeded();
    }

    @Override
    public void onResume() {
        super.onResume();
        invalidateOptionsMenu();

        reloadIfNeeded();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Salvataggio dello stato
        outState.putString(getPackageName() + ".tipo", tipo);
        // Writes true whatever the current value is, so the restored screen always reloads.
        outState.putBoolean(getPackageName() + ".reloadData", true);
        outState.putString(getPackageName() + ".fileName", fileName);
        outState.putString(getPackageName() + ".fileUrl", fileUrl);
        outState.putSerializable(getPackageName() + ".currentDate", currentDate);
    }


    @Override
    public void onItemResult(Bundle result) {
        // The "item" key says which list the choice came from; the value is unwrapped and then
        // cast to that list's type.
        String item = result.getString(getPackageName() + ".item");
        Object value = Parcels.unwrap(result.getParcelable(getPackageName() + ".value"));
        if (item.equals("allegati")) {
            openAttachment((Allegato) value);
        } else if (item.equals("sondaggio")) {

        } else if (item.equals("contatti")) {
            // Email opens a mailto chooser; phone opens the dialer with the trimmed number,
            // without placing the call.
            if (((String) value).equals("Invia una email")) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" + dettaglioScheda.getEmail()));

                startActivity(Intent.createChooser(emailIntent, ""));
            } else if (((String) value).equals("Chiama ora")) {
                Uri uri = Uri.fromParts("tel", dettaglioScheda.getTelefono().trim(), null);
                Intent callIntent = new Intent(Intent.ACTION_DIAL, uri);
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callIntent);
            } else if (((String) value).equals("Visita il sito internet")) {
                String url = dettaglioScheda.getSitoweb().trim();
                if (!url.startsWith("http"))
                    url = "http://" + url;

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            } else if (((String) value).equals("Accedi alla pagina Facebook")) {
                String page = dettaglioScheda.getFacebook().trim();
                if (!page.startsWith("http"))
                    page = "http://" + page;

                // Tries the Facebook app scheme with the encoded page address; if no app handles
                // it, startActivity throws and the catch opens the page in a browser.
                try {
                    String uri = URLEncoder.encode(page, "UTF-8");
                    Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + uri));
                    startActivity(fbIntent);
                } catch (Exception e) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(page));
                    startActivity(browserIntent);
                }
            }
        }
    }

    @Override
    public void onConfirmResult(Bundle result) {
        // Only passes confirmations on to the parent class.
        super.onConfirmResult(result);
    }
}
