/*
 * Shows the detail screen of one match. onCreate unwraps the match, scorers, attachments and
 * call-ups from the launching intent with Parceler, then splits the attachments into photo,
 * document and video lists. onResume rebuilds the options menu and calls populateDetails, which
 * fills every view and wires the click listeners. Videos and documents go through openAttachment,
 * either directly or after a ListChoiceDialog whose choice returns in onItemResult. When a
 * download is needed, the fileName and fileUrl fields carry its target to
 * onRequestPermissionsResult, and they are kept across recreation through the saved instance
 * state.
 */
package it.het.gesosport;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.dialog.AlertDialogFragment;
import app.dialog.ListChoiceDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import it.het.gesosport.core.DownloadUtils;
import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.Allegato;
import it.het.gesosport.item.Convocazione;
import it.het.gesosport.item.Marcatore;
import it.het.gesosport.item.Partita;
import it.het.gesosport.item.TestataConvocazione;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.parceler.Parcels;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * Login and logout come from LoginActivity; ListChoiceDialog.ListListener lets the attachment
 * picker report the chosen item back to onItemResult.
 */
public class DettaglioPartitaActivity extends LoginActivity implements ListChoiceDialog.ListListener{
	Partita partita;
	/**
	 * Raw lists unwrapped from the intent extras in onCreate; they are cast to their item types
	 * where they are looped over.
	 */
	ArrayList marcatori;	
	ArrayList allegati;	
	ArrayList convocazioni;	
	/**
	 * These three lists are built in onCreate from allegati; each item goes into at most one of
	 * them, and items of any other type are dropped.
	 */
	ArrayList photoAttachments;
	ArrayList videoAttachments;
	ArrayList documentAttachments;
	//allegato
	String fileName,fileUrl;
	//fade Animation
	private AlphaAnimation fadeAnimation = new AlphaAnimation(1F, 0.5F);
	//immagine corrente
	Integer currentImageIndex=0;
	
	/**
	 * Runs on every onResume, so the whole screen and every listener are rebuilt from the fields
	 * each time; onCreate must have filled those fields first.
	 */
	void populateDetails(){
		SimpleDraweeView img = (SimpleDraweeView)findViewById(R.id.gallery);
		ImageButton btnRight = (ImageButton)findViewById(R.id.right);
		ImageButton btnLeft = (ImageButton)findViewById(R.id.left);
		// With no photos the gallery shows a local placeholder and taps do nothing.
		if(photoAttachments.isEmpty()){
			img.setImageResource(R.drawable.placeholderimg);
			img.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
			img.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					//if there is no images do nothing
				}
			});
		}else{
			// Each populate shows the first photo again, so the index the arrows and the zoom use
			// starts from it too.
			currentImageIndex=0;
			// The full image URL is the attachment namespace for that file name followed by the
			// file name itself.
			img.setImageURI(Uri.parse(WsGeSoSport.getNamespaceAllegati(this, ((Allegato)photoAttachments.get(0)).getAllegato()) + ((Allegato)photoAttachments.get(0)).getAllegato()));
			img.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
			img.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(DettaglioPartitaActivity.this,ZoomImageActivity.class);
					// This uses the same index as the arrows, so the zoom opens the photo that
					// is currently shown.
					intent.putExtra(getPackageName()+".url",((Allegato)photoAttachments.get(Math.abs(currentImageIndex))).getAllegato());
					startActivity(intent);
				}
			});
		}
		// The arrows are shown only when there is more than one photo; otherwise they are hidden,
		// because cycling would have nothing to move to.
		if(photoAttachments.size()>1){
			
			btnRight.setVisibility(View.VISIBLE);
			btnLeft.setVisibility(View.VISIBLE);
			
			btnLeft.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					v.startAnimation(fadeAnimation);
					// For 3 photos, starting at 0, left gives 2, 1, then 0.
					currentImageIndex = (currentImageIndex + photoAttachments.size() - 1) % photoAttachments.size();
					SimpleDraweeView img = (SimpleDraweeView)findViewById(R.id.gallery);
					img.setImageURI(Uri.parse(WsGeSoSport.getNamespaceAllegati(DettaglioPartitaActivity.this, ((Allegato)photoAttachments.get(Math.abs(currentImageIndex))).getAllegato()) + ((Allegato)photoAttachments.get(Math.abs(currentImageIndex))).getAllegato()));
					img.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
				}
			});
			btnRight.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					v.startAnimation(fadeAnimation);
					// Going right from 0 with 3 photos gives 1, 2, then 3 % 3 = 0.
					currentImageIndex++;
					if (currentImageIndex != 0)
						currentImageIndex = currentImageIndex % photoAttachments.size();
					SimpleDraweeView img = (SimpleDraweeView)findViewById(R.id.gallery);
					img.setImageURI(Uri.parse(WsGeSoSport.getNamespaceAllegati(DettaglioPartitaActivity.this, ((Allegato)photoAttachments.get(Math.abs(currentImageIndex))).getAllegato()) + ((Allegato)photoAttachments.get(Math.abs(currentImageIndex))).getAllegato()));
					img.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
				}
			});
		}else{
			//hide buttons
			btnRight.setVisibility(View.GONE);
			btnLeft.setVisibility(View.GONE);
		}
		//Partita
		TextView campionato = (TextView)findViewById(R.id.campionato);
		TextView giornata = (TextView)findViewById(R.id.giornata);
		giornata.setText("Giornata "+partita.getNumerogiornata());
		campionato.setText(partita.getCampionato());
		TextView squadra1 = (TextView)findViewById(R.id.squadra1);
		TextView squadra2 = (TextView)findViewById(R.id.squadra2);
		SimpleDraweeView logo1 = (SimpleDraweeView)findViewById(R.id.logo1);
		SimpleDraweeView logo2 = (SimpleDraweeView)findViewById(R.id.logo2);
		//if si gioca in casa
		if (partita.getTipologia().equals("I")){
			squadra1.setText(partita.getDescrizionesocieta_squadra1());
			squadra2.setText(partita.getDescrizionesocieta_squadra2());
			// Each logo is fetched from the server namespace plus a REST path built from the team
			// id.
			logo1.setImageURI(Uri.parse( WsGeSoSport.getNamespace(this) + String.format("rest/app/partite/logo/id_squadra/%s",partita.getId_societa(),WsGeSoSport.getIdSocietaFixed(this))));
			logo2.setImageURI(Uri.parse( WsGeSoSport.getNamespace(this) + String.format("rest/app/partite/logo/id_squadra/%s",partita.getId_avversario(),WsGeSoSport.getIdSocietaFixed(this))));
			logo1.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
			logo2.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
		}else{
			squadra1.setText(partita.getDescrizionesocieta_squadra2());
			squadra2.setText(partita.getDescrizionesocieta_squadra1());
			logo1.setImageURI(Uri.parse( WsGeSoSport.getNamespace(this) + String.format("rest/app/partite/logo/id_squadra/%s",partita.getId_avversario(),WsGeSoSport.getIdSocietaFixed(this))));
			logo2.setImageURI(Uri.parse( WsGeSoSport.getNamespace(this) + String.format("rest/app/partite/logo/id_squadra/%s",partita.getId_societa(),WsGeSoSport.getIdSocietaFixed(this))));
			logo1.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
			logo2.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
		}
		TextView risultato = (TextView)findViewById(R.id.risultato);
		//correggo lo spazio tra i trattini	
		String result = partita.getRisultato();	
		try{	
			String temp[] = result.split("-");	
			result = temp[0].trim()+" - "+temp[1].trim();
		}catch(Exception ex){}
		risultato.setText(result);
		//Informazioni
		TextView orario = (TextView)findViewById(R.id.orario);
		TextView data = (TextView)findViewById(R.id.data);
		orario.setText(partita.getOrario());
		// Only the first ten characters are used. They are parsed as yyyy-MM-dd and shown as
		// dd/MM/yyyy; if parsing fails, those raw ten characters are shown instead.
		String dataFormatted=partita.getData().substring(0, 10);
		try{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.ITALY);
			dataFormatted = new SimpleDateFormat("dd/MM/yyyy",Locale.ITALY).format(sdf.parse(partita.getData().substring(0, 10)));
		}catch(Exception ex){}
		data.setText(dataFormatted);
		//Informazioni arbitri
		TextView arbitri = (TextView)findViewById(R.id.arbitri);
		// Builds one line for each official whose name is not empty. The section is appended only
		// when it is present, for example "Arbitro: Name sez. X".
		String appoggio="";
		if (!partita.getArnome().equals("")){
			appoggio="Arbitro: "+partita.getArnome();
			if (!partita.getArsezione().equals(""))
				appoggio+=" sez. "+partita.getArsezione();	
			appoggio+="\n";
		}
		if (!partita.getAs1nome().equals("")){
			appoggio+="Assistente: "+partita.getAs1nome();
			if (!partita.getAs1sezione().equals(""))
				appoggio+=" sez. "+partita.getAs1sezione();
			appoggio+="\n";
		}
		if (!partita.getAs2nome().equals("")){
			appoggio+="Assistente: "+partita.getAs2nome();
			if (!partita.getAs2sezione().equals(""))
				appoggio+=" sez. "+partita.getAs2sezione();
			appoggio+="\n";
		}
		//elimino l'ultimo accapo	
		if (appoggio.endsWith("\n"))	
			appoggio=appoggio.substring(0, appoggio.length()-1);	
		// When no official has a name, the text and the divider above it are both hidden.
		if (appoggio.equals("")){
			arbitri.setVisibility(View.GONE);
			findViewById(R.id.divider2).setVisibility(View.GONE);
		}else{
			arbitri.setVisibility(View.VISIBLE);
			findViewById(R.id.divider2).setVisibility(View.VISIBLE);
			arbitri.setText(appoggio);
		}
		//Informazioni marcatori
		TextView marcatoriv = (TextView)findViewById(R.id.marcatori);
		// Maps the period codes to short labels shown after the minute.
		HashMap<String, String> tempi = new HashMap<String, String>();
		tempi.put("PT", "(1°)");
		tempi.put("PTS", "(1°S.)");
		tempi.put("ST", "(2°)");
		tempi.put("STS", "(2°S.)");
		String marcatoriCasa="";
		// Scorers marked "C" are grouped under squadra1 and those marked "A" under squadra2,
		// whatever the match type; scorers with any other code are not shown.
		for(Marcatore marcatore:(ArrayList<Marcatore>)marcatori){
			if (marcatore.getSquadra().equals("C")){
				marcatoriCasa+=marcatore.getNominativomarcatore()+" - "+marcatore.getMinuto()+" "+tempi.get(marcatore.getTempomarcatura())+"\n";
			}
		}
		String marcatoriTrasferta="";
		for(Marcatore marcatore:(ArrayList<Marcatore>)marcatori){
			if (marcatore.getSquadra().equals("A")){
				marcatoriTrasferta+=marcatore.getNominativomarcatore()+" - "+marcatore.getMinuto()+" "+tempi.get(marcatore.getTempomarcatura())+"\n";
			}
		}
		// appoggio is reused here to join the two scorer blocks. casa keeps its trailing newline
		// whenever a second block follows it.
		appoggio="";
		String casa="";
		if (!marcatoriCasa.equals("")){
			casa="Marcatori " + partita.getDescrizionesocieta_squadra1() + "\n" + marcatoriCasa;
			appoggio+=casa;
		}
		String trasferta="";
		if (!marcatoriTrasferta.equals("")){
			trasferta="Marcatori " + partita.getDescrizionesocieta_squadra2() + "\n" + marcatoriTrasferta;
			appoggio+=trasferta;
		}
		if (appoggio.endsWith("\n"))	
			appoggio=appoggio.substring(0, appoggio.length()-1);	
		if (appoggio.equals("")){
			marcatoriv.setVisibility(View.GONE);
			findViewById(R.id.divider3).setVisibility(View.GONE);
		}else{
			marcatoriv.setVisibility(View.VISIBLE);
			findViewById(R.id.divider3).setVisibility(View.VISIBLE);
			
			// Only the "Marcatori <team>" header of each block is made bold italic. The second
			// header starts at casa.length() because the full casa text, with its newline, comes
			// before it: a casa of 20 characters puts the away header at offset 20.
			SpannableString spanString = new SpannableString(appoggio);
			if (!casa.equals(""))
				spanString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, ("Marcatori " + partita.getDescrizionesocieta_squadra1()).length(), 0);
			if (!trasferta.equals(""))
				spanString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), casa.length(), casa.length() + ("Marcatori " + partita.getDescrizionesocieta_squadra2()).length(), 0);
			
			marcatoriv.setText(spanString);
		}
		//Note
		TextView note = (TextView)findViewById(R.id.noteapp);
		// A null note is shown as an empty string.
		note.setText(partita.getNoteapp()!=null?partita.getNoteapp():"");
		//on click listeners
		Button dettaglio = (Button)findViewById(R.id.buttonTabellino);
		Button mappa = (Button)findViewById(R.id.buttonMappa);
		Button formazioni = (Button)findViewById(R.id.buttonFormazioni);
		Button video = (Button)findViewById(R.id.buttonVideo);
		
		dettaglio.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Loading and showing the match sheet is left to WsGeSoSport.loadTabellino.
				WsGeSoSport.loadTabellino(partita,DettaglioPartitaActivity.this,false);
			}
		});
		// The map button appears only when the match has non-blank coordinates.
		if (!partita.getCoordinate().trim().equals("")){
			mappa.setVisibility(View.VISIBLE);
			mappa.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String coordinate="";
					try{
						// The coordinates are URL-encoded as the destination of a maps directions
						// URL; if encoding throws, the raw text is used.
						coordinate=URLEncoder.encode(partita.getCoordinate(),"UTF-8");
					}catch(Exception ex){coordinate=partita.getCoordinate();}
					Uri map = Uri.parse("http://maps.google.com/maps?f=d&daddr=" +coordinate);
					Intent intent = new Intent(Intent.ACTION_VIEW, map);
					startActivity(intent);
				}
			});
		}
		else mappa.setVisibility(View.GONE);
		
		formazioni.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds one flat list for FormazioniActivity: a TestataConvocazione header for
				// squadra1 followed by its "C" entries, then a header for squadra2 followed by its
				// "A" entries. A header is added only when its group has at least one entry.
				ArrayList<Object> listaConvocazioni = new ArrayList<Object>();
				ArrayList<Convocazione> daAggiungere = new ArrayList<Convocazione>();
				for(Convocazione convocazione:(ArrayList<Convocazione>)convocazioni){
					if (convocazione.getFlgstato().equals("C")){
						daAggiungere.add(convocazione);
					}
				}
				if (daAggiungere.size()>0){
					listaConvocazioni.add(new TestataConvocazione(partita.getDescrizionesocieta_squadra1()));
					listaConvocazioni.addAll(daAggiungere); 
				}
				daAggiungere = new ArrayList<Convocazione>();
				for(Convocazione convocazione:(ArrayList<Convocazione>)convocazioni){
					if (convocazione.getFlgstato().equals("A")){
						daAggiungere.add(convocazione);
					}
				}
				if (daAggiungere.size()>0){
					listaConvocazioni.add(new TestataConvocazione(partita.getDescrizionesocieta_squadra2()));
					listaConvocazioni.addAll(daAggiungere); 
				}
				// If neither group has entries, an alert is shown instead of opening the lineup
				// screen.
				if (listaConvocazioni.size()>0){
					Intent intent = new Intent(DettaglioPartitaActivity.this,FormazioniActivity.class);
					intent.putExtra(getPackageName()+".listaConvocazioni",Parcels.wrap(listaConvocazioni));
					startActivity(intent);
				}else{
					AlertDialogFragment.newInstanceFinish("Attenzione", "Nessuna formazione presente!", false, R.drawable.attention).show(getFragmentManager(),"dialog");
				}
				
			}
		});
		video.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {	
				// A single video opens at once. With several, the picker dialog is tagged
				// "allegati", and the chosen one comes back through onItemResult to
				// openAttachment.
				if(videoAttachments.size()>0){
					if(videoAttachments.size()==1){
						openAttachment((Allegato)videoAttachments.get(0));
					}else{
						ListChoiceDialog dialog = new ListChoiceDialog();
						Bundle args = new Bundle();
						args.putString(getPackageName()+".item", "allegati");
						args.putString(getPackageName()+".title", "");
						args.putBoolean(getPackageName() + ".viewLastItemPath",false);
						args.putParcelable(getPackageName() + ".listaItem", Parcels.wrap(videoAttachments));
						dialog.setArguments(args);
						dialog.show(getFragmentManager(), "ListDialog");
					}
				}else{
					AlertDialogFragment.newInstanceFinish("Attenzione", "Nessun video presente!", false, R.drawable.attention).show(getFragmentManager(),"dialog");
				}

			}
		});
	}
	
	
	//
	// Open Attachment
	//
	public void openAttachment(Allegato allegato) {
		// Stays true unless a viewer intent was started without an exception, so any exception
		// from startActivity sends the attachment to the download path.
		boolean needToDownload = true;
		try {
			// PDF names are checked first, so a PDF opens in a PDF viewer from the server URL even
			// when its type is "L".
			if (allegato.getAllegato().trim().toLowerCase().endsWith(".pdf")) {
				Uri path = Uri.parse(WsGeSoSport.getNamespaceAllegati(this, allegato.getAllegato()) + allegato.getAllegato());
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(path, "application/pdf");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				needToDownload = false;
			} else if (allegato.getTipoallegato().equals("L")) {
				// Type "L" attachments are plain links and are opened as they are, with no
				// namespace prefix.
				Uri path = Uri.parse(allegato.getAllegato());
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(path);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				needToDownload = false;
			}
		} catch (Exception ex) {
		}
		if (needToDownload) {
			// The target is stored in fields before the permission request, because the permission
			// result arrives later in onRequestPermissionsResult and must start the same download.
			fileName = allegato.toString();
			fileUrl = WsGeSoSport.getNamespaceAllegati(this, allegato.getAllegato()) + allegato.getAllegato();
			// The download starts here only when requestWritePermission returns true; otherwise it
			// waits for the request-code 110 result.
			if (DownloadUtils.requestWritePermission(this, 110))
				DownloadUtils.startDownload(this, fileUrl, fileName);
		}
	}
		
	//
	// Open PDF
	//
	public void openPdf(String _file) {
		// Opens the given URI string in a viewer with the PDF MIME type.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(_file), "application/pdf");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, in this method and in
		// populateDetails.
		setContentView(R.layout.activity_dettagliopartita);
		// toolbar
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// togliamo il titolo per metterne uno personalizzato
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		// Back levetta homeindicator
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);
		// collapsingToolbar
		final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
		final AppBarLayout barLayout = (AppBarLayout) findViewById(R.id.app_bar);
		// Shows the "Dettaglio partita" title only when the app bar is fully collapsed. In every
		// other position it clears the title, and only on the first change after it was shown.
		barLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			boolean titleVisisble = true;
			int actionBarCollapsed = -1;

			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout,
					int verticalOffset) {
				// The total scroll range is read once and cached; -1 marks it as not yet read.
				if (actionBarCollapsed == -1) {
					actionBarCollapsed = appBarLayout.getTotalScrollRange();
				}
				// Fully collapsed means the offset equals minus the range; for example, a range of
				// 300 is collapsed at offset -300.
				if (verticalOffset + actionBarCollapsed == 0) {
					collapsingToolbar.setCollapsedTitleTextColor(ContextCompat
							.getColor(DettaglioPartitaActivity.this,
									R.color.colorAccent));
					collapsingToolbar.setTitle("Dettaglio partita");
					titleVisisble = true;
				} else {
					if (titleVisisble) {
						// A single space is used instead of an empty string to keep the title
						// blank.
						collapsingToolbar.setTitle(" ");
						titleVisisble = false;
					}
				}
			}
		});
		// Recupero intent
		Bundle extras = getIntent().getExtras();
		// parceler
		partita = Parcels.unwrap(extras.getParcelable(getPackageName()+".partita"));
		marcatori = Parcels.unwrap(extras.getParcelable(getPackageName() + ".listaMarcatori"));
		allegati = Parcels.unwrap(extras.getParcelable(getPackageName() + ".listaAllegati"));
		convocazioni = Parcels.unwrap(extras.getParcelable(getPackageName()+".listaConvocati"));
		//ordino i tipi di allegato
		documentAttachments = new ArrayList<Allegato>();
		photoAttachments = new ArrayList<Allegato>();
		videoAttachments = new ArrayList<Allegato>();
		// A photo needs both an image extension (checked after trimming and lowercasing, so "
		// a.JPG" counts) and type "F". Other "F" items are documents, and "L" items are videos.
		for (Allegato item : (ArrayList<Allegato>) allegati) {
			if ((item.getAllegato().trim().toLowerCase().endsWith(".png")
					|| item.getAllegato().trim().toLowerCase().endsWith(".jpg") ||
					item.getAllegato().trim().toLowerCase().endsWith(".jpeg") || 
					item.getAllegato().trim().toLowerCase().endsWith(".bmp"))
					&& item.getTipoallegato().equals("F"))
				photoAttachments .add(item);
			else if (item.getTipoallegato().equals("F")) 
				documentAttachments.add(item);
			else if (item.getTipoallegato().equals("L"))
				videoAttachments .add(item);
			}
		//redraw menuitems
		invalidateOptionsMenu();
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_ds_login, menu);
		//login
		MenuItem item = menu.findItem(R.id.action_login);
		// Login shows only when the user is logged out, and logout only when logged in, using
		// isLoggedIn from LoginActivity.
		item.setVisible(!isLoggedIn());
		item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				showLoginDialog();
				return true;
			}
		});
		//logout
		item = menu.findItem(R.id.action_logout);
		item.setVisible(isLoggedIn());
		item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				showLogoutDialog();
				return true;
			}
		});
		//contact
		item = menu.findItem(R.id.action_contacts);
		item.setVisible(false);
		//share
		item = menu.findItem(R.id.action_share);
		item.setVisible(false);
		//attachement
		item = menu.findItem(R.id.action_attachments);
		// The attachments item shows only when there are documents. One document opens directly;
		// several open the same "allegati" picker that the video button uses.
		item.setVisible(!documentAttachments.isEmpty());
		item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				if (documentAttachments.size() == 1)
					openAttachment((Allegato)documentAttachments.get(0));
				else {
					ListChoiceDialog dialog = new ListChoiceDialog();
					Bundle args = new Bundle();
					args.putString(getPackageName() + ".item", "allegati");
					args.putString(getPackageName() + ".title","");
					args.putBoolean(getPackageName() + ".viewLastItemPath", false);
					args.putParcelable(getPackageName()+ ".listaItem", Parcels.wrap(documentAttachments));
					dialog.setArguments(args);
					dialog.show(getFragmentManager(), "ListDialog");
				}
				return true;
			}
		});
		//map
		item = menu.findItem(R.id.action_map);
		item.setVisible(false);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar up arrow closes this screen; the super call still runs afterwards.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Request code 110 matches the one openAttachment passes to requestWritePermission.
		if (requestCode == 110) {
			// On a grant, the download uses the fileName and fileUrl stored before the request; on
			// an empty or denied result, an error dialog is shown.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				DownloadUtils.startDownload(this, fileUrl,fileName);
			} else {
				AlertDialogFragment.newInstanceFinish("Attenzione","Impossibile procedere con il download dei file permesso scrittura file negato!",false,R.drawable.error).show(getFragmentManager(),"dialog");
			}
		}
	}
	
	
	 /*
     *
     * Save
     *
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    	super.onRestoreInstanceState(savedInstanceState);
    	//recupero nomefile e fileurl
    	fileName = savedInstanceState.getString(getPackageName()+".fileName");
    	fileUrl = savedInstanceState.getString(getPackageName()+".fileUrl");
	}
    
    
	@Override
	public void onResume() {
		super.onResume();
		invalidateOptionsMenu();
		// populateDetails runs after the menu is invalidated, so each return to this screen resets
		// the gallery to the first photo.
		populateDetails();
	}
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	//salvo nomefile e fileurl
    	outState.putString(getPackageName()+".fileName", fileName);
    	outState.putString(getPackageName()+".fileUrl", fileUrl);
	}
    
    

	@Override
	public void onItemResult(Bundle args) {
		// Both pickers use the "allegati" tag, and the wrapped value is the chosen Allegato;
		// results with any other tag are ignored.
		String tag = args.getString(getPackageName() + ".item");
		Object result = Parcels.unwrap(args.getParcelable(getPackageName() + ".value"));
		if (tag.equals("allegati"))
			openAttachment((Allegato) result);
	}
}
