/*
 * Shows the media and details of one item handed over in the launching intent: a summer camp
 * group, an instructor, a material order or a race. onCreate unwraps that item and sorts its
 * attachment list into image, file and video lists. onResume then calls refreshView, which fills
 * the image gallery, the title and description, and either the size links (material order) or the
 * file links, and wires the video button. Links, the video button, the options menu and the list
 * dialog's onItemResult callback all end in openAttachment. Picking a size opens a quantity dialog
 * whose onQuantityConfirmed sends an order.
 */
package it.het.gesosport;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import app.dialog.AlertDialogFragment;
import app.dialog.ListChoiceDialog;
import app.dialog.QuantityDialog;

import it.het.gesosport.core.DownloadUtils;
import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.Allegato;
import it.het.gesosport.item.Atleta;
import it.het.gesosport.item.Gara;
import it.het.gesosport.item.GruppoCentroEstivo;
import it.het.gesosport.item.Istruttore;
import it.het.gesosport.item.MaterialeOrdini;
import it.het.gesosport.item.MaterialeTaglie;
import it.het.gesosport.item.Ordine;
import it.het.gesosport.item.SelezioneSocieta;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import com.facebook.drawee.drawable.ScalingUtils;

public class MediaGenericActivity extends LoginActivity implements ListChoiceDialog.ListListener, QuantityDialog.QuantityListener{
    /**
     * Each of these four is set in onCreate only when the intent carries its key. refreshView
     * tests them in the order summer camp, instructor, material order, race, so the first non-null
     * one decides the title and description.
     */
    GruppoCentroEstivo summerCampGroup;
    Istruttore instructor;
    MaterialeOrdini materialOrder;
    Gara race;
    Atleta athlete;
    /**
     * Unsorted list from the intent. The three lists below are filled from it once in onCreate and
     * are only read afterwards.
     */
    ArrayList attachments;
    ArrayList imageAttachments;
    ArrayList fileAttachments;
    ArrayList videoAttachments;
    /**
     * Read together with the summer camp group. "C" selects the collapsed title "Media centro
     * estivo"; any other value selects "Media iscrizione".
     */
    String type="";
    /**
     * The last attachment chosen for download. It is kept in fields so onRequestPermissionsResult
     * can start the download after the grant, and it is saved and restored with the instance
     * state.
     */
    String fileName;
    String fileUrl;
    /**
     * The shown position. Example with 3 images: pressing left from 0 gives 2, 1, then 0.
     */
    Integer currentIndex=0;
    /**
     * Shared by both arrow buttons; it dims the pressed arrow from full to half opacity.
     */
    private AlphaAnimation fadeAnimation=new AlphaAnimation(1.0f, 0.5f);

    /**
     * Runs on every onResume, so it must be repeatable: lists are cleared before refilling and
     * click listeners are replaced rather than added.
     */
    void refreshView() {
        SimpleDraweeView simpleDraweeView = findViewById(R.id.gallery);
        final ImageButton rightButton=findViewById(R.id.right);
        final ImageButton leftButton=findViewById(R.id.left);
        // With no images, the gallery shows the logo of the selection stored as JSON under
        // "selezione_societa" in the app's shared preferences.
        if (imageAttachments.isEmpty()) {
            SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
            String selezioneSocietaJson = prefs.getString("selezione_societa", "");
            SelezioneSocieta selezioneSocieta = new GsonBuilder().create().fromJson(selezioneSocietaJson, new TypeToken<SelezioneSocieta>() {
            }.getType());
            simpleDraweeView.setImageURI(selezioneSocieta.getLogo());
            com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            // A no-op listener replaces any zoom listener left by an earlier refresh that had
            // images.
            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }else{
            // The first image is shown again, so the index of the arrows and the zoom starts there.
            currentIndex=0;
            simpleDraweeView.setImageURI(Uri.parse(WsGeSoSport.getNamespaceAllegati(this,((Allegato) imageAttachments.get(0)).getAllegato())+((Allegato) imageAttachments.get(0)).getAllegato()));
            com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy=simpleDraweeView.getHierarchy();
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MediaGenericActivity.this, ZoomImageActivity.class);
                    // The zoom screen receives only the attachment name, not the URL built with
                    // getNamespaceAllegati.
                    intent.putExtra(getPackageName() + ".url",((Allegato) imageAttachments.get(Math.abs(currentIndex))).getAllegato());
                    startActivity(intent);
                }
            });
        }

        // Arrows appear only with two or more images, since a single image has nowhere to step.
        if(imageAttachments.size()>1) {
            rightButton.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(fadeAnimation);
                    // steps back, from the first image to the last
                    currentIndex=(currentIndex+imageAttachments.size()-1) % imageAttachments.size();
                    SimpleDraweeView genericDraweeView=MediaGenericActivity.this.findViewById(R.id.gallery);
                    genericDraweeView.setImageURI(Uri.parse(WsGeSoSport.getNamespaceAllegati(MediaGenericActivity.this,((Allegato) imageAttachments.get(Math.abs(currentIndex))).getAllegato())+((Allegato) imageAttachments.get(Math.abs(currentIndex))).getAllegato()));
                    com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy=genericDraweeView.getHierarchy();
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                }
            });
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(fadeAnimation);
                    // Steps forward with wrap-around. With 3 images, index 2 becomes 3, then 3 % 3
                    // = 0, the first image.
                    currentIndex++;
                    if ( (currentIndex) != 0)
                        currentIndex=currentIndex % imageAttachments.size();
                    SimpleDraweeView galleryDraweeView=MediaGenericActivity.this.findViewById(R.id.gallery);
                    galleryDraweeView.setImageURI(Uri.parse(WsGeSoSport.getNamespaceAllegati(MediaGenericActivity.this,((Allegato) imageAttachments.get(Math.abs(currentIndex))).getAllegato())+((Allegato) imageAttachments.get(Math.abs(currentIndex))).getAllegato()));
                    com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy=galleryDraweeView.getHierarchy();
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                }
            });
        }else{
            rightButton.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
        }

        TextView title=findViewById(R.id.titolo);
        TextView summaryDesc=findViewById(R.id.descrizione);
        if(summerCampGroup!=null){
            title.setText(summerCampGroup.getCorsianno() + " - " + summerCampGroup.getCorsidescrizione());
            // The time band line is added only when its code is non-empty, and its description
            // only after a code. The enrollment line is added only when the group value is
            // non-empty.
            String description=""+"Giorni: "+ summerCampGroup.getCorsigiorni()+" - "+ summerCampGroup.getCorsiorario();
            String iscrizione= summerCampGroup.getGruppo();
            String fasciaOrariaCodice = summerCampGroup.getFasciecodice();
            String fasciaOrariaDescrizione = summerCampGroup.getFasciedescrizione();
            if (fasciaOrariaCodice != null && !fasciaOrariaCodice.isEmpty()) {
                description = description + "\nFascia oraria: " + fasciaOrariaCodice;
                if (fasciaOrariaDescrizione != null && !fasciaOrariaDescrizione.isEmpty()) {
                    description = description + " - " + fasciaOrariaDescrizione;
                }
            }
            if(iscrizione!=null&&!iscrizione.isEmpty())
                description=description+"\nIscrizione: "+iscrizione;
            summaryDesc.setText(description);
        }else if(instructor!=null){
            title.setText(instructor.getNominativo());
            summaryDesc.setText(instructor.getEmail());
        }else if(materialOrder!=null){
            title.setText(materialOrder.getMateriale());
            summaryDesc.setText("Sigla: "+materialOrder.getSigla());
        }else if(race!=null){
            String dataGara=race.getData();
            // Turns a "yyyy-MM-dd" value into day, Italian month name and year. If parsing fails
            // the exception is swallowed and the raw string is shown.
            try {
                SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
                SimpleDateFormat sdfDestination = new SimpleDateFormat("d MMMM yyyy", Locale.ITALY);
                Date date = sdfSource.parse(dataGara);
                dataGara = sdfDestination.format(date);
            } catch (Exception ex) {
            }
            title.setText(race.getDescrizione());
            summaryDesc.setText("Data: " + dataGara);
        }else{
            title.setVisibility(View.GONE);
            summaryDesc.setVisibility(View.GONE);
        }

        // In material-order mode the ll4 area lists sizes instead of files; file attachments are
        // then reached through the options menu.
        if(materialOrder!=null){
            TextView headerView=findViewById(R.id.headerll4);
            headerView.setVisibility(View.VISIBLE);
            headerView.setText("Selezionare la taglia");
            ViewGroup sizeLayout = (LinearLayout) findViewById(R.id.ll4);
            // Cleared first because refreshView runs on every resume and would otherwise append
            // the same links again.
            sizeLayout.removeAllViews();
            for (final MaterialeTaglie giacenza : materialOrder.getGiacenze()) {
                LayoutInflater inflater = (LayoutInflater) MediaGenericActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View linkView=inflater.inflate(R.layout.link_item,null);
                ImageView iconView=linkView.findViewById(R.id.icon);
                iconView.setImageResource(R.drawable.item);
                TextView link=linkView.findViewById(R.id.link);
                link.setText(giacenza.getTaglia());
                link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        QuantityDialog qtaDialog=new QuantityDialog();
                        Bundle bundle=new Bundle();
                        bundle.putString(getPackageName()+".item","");
                        bundle.putString(getPackageName()+".title","Inserire la quantità da ordinare:");
                        // The size travels under ".object" and comes back in onQuantityConfirmed's
                        // bundle, which is how the order knows which stock row to use.
                        bundle.putParcelable(getPackageName()+".object", org.parceler.Parcels.wrap(giacenza));
                        qtaDialog.setArguments(bundle);
                        qtaDialog.show(getFragmentManager(),"QtyDialog");
                    }
                });
                sizeLayout.addView(linkView);
            }

            // Only the video parts are hidden here, because ll4 still holds the size list.
            if(videoAttachments.isEmpty()) {
                findViewById(R.id.buttonVideo).setVisibility(View.GONE);
                findViewById(R.id.cardViewVideo).setVisibility(View.GONE);
            }

        }else {
            ViewGroup attachmentLayout = (LinearLayout) findViewById(R.id.ll4);
            attachmentLayout.removeAllViews();
            for (final Allegato allegato : (ArrayList<Allegato>) fileAttachments) {
                LayoutInflater inflater = (LayoutInflater) MediaGenericActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View linkView = inflater.inflate(R.layout.link_item, null);
                TextView link = (TextView) linkView.findViewById(R.id.link);
                link.setText(allegato.toString());
                link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openAttachment(allegato);
                    }
                });
                attachmentLayout.addView(linkView);
            }
            // The whole ll2 section goes only when there are neither videos nor files; otherwise
            // just the empty card is hidden.
            if(videoAttachments.isEmpty()&&fileAttachments.isEmpty())
                findViewById(R.id.ll2).setVisibility(View.GONE);
            else if(videoAttachments.isEmpty()) {
                findViewById(R.id.buttonVideo).setVisibility(View.GONE);
                findViewById(R.id.cardViewVideo).setVisibility(View.GONE);
            }else if(fileAttachments.isEmpty())
                findViewById(R.id.cardViewFile).setVisibility(View.GONE);
        }

        Button buttonVideo=findViewById(R.id.buttonVideo);
        buttonVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One video opens directly. Several open a choice list tagged "allegati", whose
                // pick returns through onItemResult. None shows a warning.
                if(videoAttachments.size()>0) {
                    if (videoAttachments.size() == 1)
                        openAttachment((Allegato) videoAttachments.get(0));
                    else {
                        ListChoiceDialog listDialog = new ListChoiceDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString(getPackageName() + ".item", "allegati");
                        bundle.putString(getPackageName() + ".title", "");
                        bundle.putBoolean(getPackageName() + ".viewLastItemPath", false);
                        bundle.putParcelable(getPackageName() + ".listaItem", org.parceler.Parcels.wrap(videoAttachments));
                        listDialog.setArguments(bundle);
                        listDialog.show(getFragmentManager(), "ListDialog");
                    }
                }else{
                    AlertDialogFragment dialog= AlertDialogFragment.newInstanceFinish("Attenzione", "Nessun video presente!", false, R.drawable.attention);
                    dialog.show(getFragmentManager(), "dialog");
                }
            }
        });
    }

    /**
     * PDFs open in an external viewer from their remote URL. Type "L" entries open their value
     * directly as a URI. Anything else is downloaded.
     */
    public void openAttachment(Allegato fileAttachment){
        boolean isOpenFileAsRemote=true;
        // If startActivity throws (for example, no app handles the intent), the flag is never
        // cleared and the attachment falls through to the download path.
        try{
            if(fileAttachment.getAllegato().trim().toLowerCase().endsWith(".pdf")) {
                Uri url = Uri.parse(WsGeSoSport.getNamespaceAllegati(MediaGenericActivity.this,fileAttachment.getAllegato()) + fileAttachment.getAllegato());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(url, "application/pdf");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                isOpenFileAsRemote=false;
            }else if(fileAttachment.getTipoallegato().equals("L")) {
                Uri url = Uri.parse(fileAttachment.getAllegato());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                isOpenFileAsRemote=false;
            }
        }catch(Exception ex){
        }
        if (isOpenFileAsRemote) {
            fileName = fileAttachment.toString();
            fileUrl = WsGeSoSport.getNamespaceAllegati(MediaGenericActivity.this,fileAttachment.getAllegato()) + fileAttachment.getAllegato();
            // Request code 110 must match the check in onRequestPermissionsResult. When permission
            // is not yet held, the download starts there after the grant, using the fields set
            // just above.
            if (DownloadUtils.requestWritePermission(MediaGenericActivity.this, 110))
                DownloadUtils.startDownload(MediaGenericActivity.this, fileUrl, fileName);
        }
    }

    /**
     * Reads materialOrder, so it only makes sense in material-order mode.
     */
    public void showOrderConfirmation(MaterialeTaglie materialeTaglie) {
        AlertDialogFragment dialog = AlertDialogFragment.newInstanceFinish("Avviso", "Ordine " + materialOrder.getMateriale() + " - " + materialeTaglie.getTaglia() + " inviato con successo!", true, R.drawable.ok);
        dialog.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onQuantityConfirmed(Bundle bundle) {
        int qta = bundle.getInt(getPackageName() + ".qta");
        MaterialeTaglie materialeTaglie = (MaterialeTaglie) org.parceler.Parcels.unwrap(bundle.getParcelable(getPackageName() + ".object"));
        Ordine ordine = new Ordine();
        ordine.setQuantita("" + qta);
        ordine.setId_giacenza(materialeTaglie.getId());
        WsGeSoSport.sendOrdine(ordine, materialeTaglie, this.athlete, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediageneric);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);
        // Each item type is optional, but the attachment list is read unconditionally below.
        Bundle bundle=getIntent().getExtras();
        if(bundle.containsKey(getPackageName()+".gce")) {
            summerCampGroup = (GruppoCentroEstivo) org.parceler.Parcels.unwrap(bundle.getParcelable(getPackageName() + ".gce"));
            type=bundle.getString(getPackageName() +".tipo");
        }
        if(bundle.containsKey(getPackageName()+".istruttore")) {
            instructor = (Istruttore) org.parceler.Parcels.unwrap(bundle.getParcelable(getPackageName() + ".istruttore"));
        }
        if(bundle.containsKey(getPackageName()+".mo")) {
            materialOrder = (MaterialeOrdini) org.parceler.Parcels.unwrap(bundle.getParcelable(getPackageName() + ".mo"));
            athlete= (Atleta) org.parceler.Parcels.unwrap(bundle.getParcelable(getPackageName()+".atleta"));
        }
        if(bundle.containsKey(getPackageName()+".gara")) {
            race = (Gara) org.parceler.Parcels.unwrap(bundle.getParcelable(getPackageName() + ".gara"));
        }
        attachments = (ArrayList<Allegato>) org.parceler.Parcels.unwrap(bundle.getParcelable(getPackageName() + ".listaAllegati"));
        fileAttachments=new ArrayList<>();
        imageAttachments =new ArrayList<>();
        videoAttachments=new ArrayList<>();
        // An attachment counts as an image only if it has type "F" and a trimmed, lower-cased name
        // ending in .png, .jpg, .jpeg or .bmp. Other "F" entries are files, "L" entries are
        // videos, and any other type is dropped.
        for(Allegato allegato : (ArrayList<Allegato>)attachments){
            if((allegato.getAllegato().trim().toLowerCase().endsWith(".png")||allegato.getAllegato().trim().toLowerCase().endsWith(".jpg")||allegato.getAllegato().trim().toLowerCase().endsWith(".jpeg")||allegato.getAllegato().trim().toLowerCase().endsWith(".bmp"))&&allegato.getTipoallegato().equals("F"))
                imageAttachments.add(allegato);
            else if(allegato.getTipoallegato().equals("F")) {
                fileAttachments.add(allegato);
                }
                else if(allegato.getTipoallegato().equals("L"))
                videoAttachments.add(allegato);
        }
        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        // Shows a section title only while the app bar is fully collapsed and blanks it otherwise.
        // isShow limits the blanking to once per expansion.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The total range is read on the first callback, after layout, and cached from
                // then on.
                if(scrollRange==-1){
                    scrollRange=appBarLayout.getTotalScrollRange();
                }
                // verticalOffset is negative while collapsing, so the sum reaches zero only when
                // the bar is fully collapsed.
                if(scrollRange+verticalOffset==0){
                    collapsingToolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(MediaGenericActivity.this,R.color.colorAccent));
                    if(summerCampGroup!=null) {
                        if (type.equals("C"))
                            collapsingToolbarLayout.setTitle("Media centro estivo");
                        else {
                            collapsingToolbarLayout.setTitle("Media iscrizione");
                        }
                    }
                    else if(instructor!=null)
                        collapsingToolbarLayout.setTitle("Allegati istruttore");
                    else if(materialOrder!=null)
                        collapsingToolbarLayout.setTitle("Ordine materiale");
                    else if(race!=null)
                        collapsingToolbarLayout.setTitle("Allegati gara");
                    isShow = true;
                }else if(isShow){
                    collapsingToolbarLayout.setTitle(" ");
                    isShow = false;
                }
            }
        });
        // Rebuilds the menu now that the item fields decide whether the attachments entry shows.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ds_login, menu);
        MenuItem login = menu.findItem(R.id.action_login);
        login.setVisible(!isLoggedIn());
        login.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showLoginDialog();
                return true;
            }
        });
        MenuItem logout = menu.findItem(R.id.action_logout);
        logout.setVisible(isLoggedIn());
        logout.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showLogoutDialog();
                return true;
            }
        });
        MenuItem contacts = menu.findItem(R.id.action_contacts);
        contacts.setVisible(false);
        MenuItem share = menu.findItem(R.id.action_share);
        share.setVisible(false);
        MenuItem attachments = menu.findItem(R.id.action_attachments);
        // Only material orders get this entry, because only in that mode does the screen not list
        // file attachments itself. One file opens directly; several go through the choice list.
        if (materialOrder != null) {
            attachments.setVisible(!fileAttachments.isEmpty());
            attachments.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    if (fileAttachments.size() == 1)
                        openAttachment((Allegato) fileAttachments.get(0));
                    else {
                        ListChoiceDialog listDialog = new ListChoiceDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString(getPackageName() + ".item", "allegati");
                        bundle.putString(getPackageName() + ".title", "");
                        bundle.putBoolean(getPackageName() + ".viewLastItemPath", false);
                        bundle.putParcelable(getPackageName() + ".listaItem", org.parceler.Parcels.wrap(fileAttachments));
                        listDialog.setArguments(bundle);
                        listDialog.show(getFragmentManager(), "ListDialog");
                    }
                    return true;
                }
            });
        } else {
            attachments.setVisible(false);
        }
        MenuItem map = menu.findItem(R.id.action_map);
        map.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up arrow closes the screen instead of navigating to a parent.
        if(id==android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Continues the download that openAttachment deferred, using the saved fileName and
        // fileUrl. A denial or an empty result shows an error dialog.
        if (requestCode == 110) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                DownloadUtils.startDownload(MediaGenericActivity.this, fileUrl, fileName);
            else {
                AlertDialogFragment dialog = AlertDialogFragment.newInstanceFinish("Attenzione", "Impossibile procedere con il download dei file permesso scrittura file negato!", false, R.drawable.error);
                dialog.show(getFragmentManager(), "dialog");
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        fileName = outState.getString(getPackageName() + ".fileName");
        fileUrl = outState.getString(getPackageName() + ".fileUrl");
    }

    @Override
    public void onResume(){
        super.onResume();
        invalidateOptionsMenu();
        refreshView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(getPackageName() + ".fileName", fileName);
        outState.putString(getPackageName() + ".fileUrl", fileUrl);
    }

    @Override
    public void onItemResult(Bundle bundle){
        String item=bundle.getString(getPackageName()+".item");
        Object value=org.parceler.Parcels.unwrap(bundle.getParcelable(getPackageName() + ".value"));
        if(item.equals("allegati")){
            openAttachment((Allegato) value);
        }
    }
}
