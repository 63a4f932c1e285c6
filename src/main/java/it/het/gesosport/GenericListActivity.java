/*
 * Shows one list of a given kind (material, payments, summer centres, groups, deliveries, orders,
 * orderable material, nutrition plans or races) chosen by a one-letter tipo passed in the
 * launching Intent, and drives the actions started from its rows. onCreate unpacks the list and an
 * optional related object, and updateList binds them to a GenericListAdapter. Network work is
 * delegated to WsGeSoSport, which calls back into public methods here such as setItems,
 * startPayPalPayment, startNexiPayment, togglePresenza or openQrPresenza. Two flags carry state
 * across leaving and returning to the screen: reloadData triggers a refetch in onResume, and
 * callbackResult holds a card-payment outcome until onResume shows it.
 */
package it.het.gesosport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AlertDialogFragment;
import app.dialog.ListChoiceDialog.ListListener;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.PayPal;

import com.braintreepayments.api.exceptions.BraintreeError;
import com.braintreepayments.api.exceptions.ErrorWithResponse;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.Atleta;
import it.het.gesosport.item.Esterno;
import it.het.gesosport.item.Gara;
import it.het.gesosport.item.GruppoCentroEstivo;
import it.het.gesosport.item.MaterialeConsegne;
import it.het.gesosport.item.MaterialeOrdini;
import it.het.gesosport.item.Nexi;
import it.het.gesosport.item.Ordine;
import it.het.gesosport.item.Pagamento;
import it.het.gesosport.item.Presenza;
import it.evroza.xpay.CallBacks.FrontOfficeCallbackQP;
import it.evroza.xpay.Models.WebApi.Errors.ApiErrorResponse;
import it.evroza.xpay.Models.WebApi.Requests.FrontOffice.ApiFrontOfficeQPRequest;
import it.evroza.xpay.Models.WebApi.Responses.FrontOffice.ApiFrontOfficeQPResponse;
import it.evroza.xpay.Utils.EnvironmentUtils;
import it.evroza.xpay.Utils.Exceptions.DeviceRootedException;
import it.evroza.xpay.Utils.Exceptions.MacException;
import it.evroza.xpay.XPay;

import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;

import com.google.gson.GsonBuilder;

import org.parceler.Parcels;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Acts as the list-choice listener and as the Braintree listener for nonce, cancel and error
 * events, so the PayPal flow reports back to this activity.
 */
public class GenericListActivity extends LoginActivity implements ListListener, BraintreeErrorListener, PaymentMethodNonceCreatedListener, BraintreeCancelListener {

    RecyclerView recyclerView;
    TextView emptyView;
    /**
     * Raw list whose element type depends on tipo; markPaymentPaid casts it to Pagamento and
     * togglePresenza casts its elements to GruppoCentroEstivo.
     */
    ArrayList items;
    /**
     * Object unwrapped from the ".object" extra; most branches cast it to Atleta, while for tipo
     * "D" it is a MaterialeConsegne, so the cast must match the tipo the screen was opened with.
     */
    Object atleta;
    /**
     * Letter that selects the toolbar title in onCreate, the row layout in GenericListAdapter and
     * the fetch call in reloadIfNeeded.
     */
    String tipo = "";
    /**
     * Set before leaving for a screen that can change the data, and consumed once by
     * reloadIfNeeded.
     */
    boolean reloadData=false;
    /**
     * Written by the card-payment callback with keys "returnType", "alertMessage" and, on success,
     * "pagamento"; read and cleared by handlePaymentResult.
     */
    HashMap callbackResult=null;
    /**
     * Index into items of the row acted on; -1 means none, and a QR scan result is ignored while
     * it is negative.
     */
    int lastClickedPosition=-1;
    /**
     * Attendance state of the clicked row; "U" makes togglePresenza mark the row "P" and report an
     * exit, any other value marks it "U".
     */
    public String atletaPresente="";

    /**
     * Requests reloadData first so that the order list is refetched when the user comes back from
     * the screen this fetch leads to.
     */
    private void onFabClick(View view) {
        setReloadData(true);
        WsGeSoSport.fetchMaterialiOnline((Atleta) atleta,false,this,false);
    }

    /**
     * A fresh adapter and layout manager are set on every call, so this also serves as a full
     * redraw after items is replaced; an empty list hides the RecyclerView and shows emptyView
     * instead.
     */
    public void updateList(){
        if(items.size()>0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new GenericListAdapter(items,tipo,this));
        }else{
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The flag is cleared before the fetch, so repeated onResume calls only fetch once per
     * request; the true last argument passed to each load is the same in every branch.
     */
    public void reloadIfNeeded(){
        if(reloadData){
            reloadData=false;
            if(tipo.equals("C")){
                WsGeSoSport.loadCentriEstivi(((Atleta) atleta).getId(), this, true);
            }else if(tipo.equals("G")){
                WsGeSoSport.loadGruppi(((Atleta) atleta).getId(), this, true);
            }else if(tipo.equals("M")){
                // For tipo "M" the related object may be absent or of another type: then the id
                // stays null and the type is "I", while an Atleta gives its id with type "A".
                String id_atleta=null;
                String tipo_atleta="I";
                if(atleta!=null && atleta instanceof Atleta){
                    id_atleta=((Atleta) atleta).getId();
                    tipo_atleta="A";
                }
                WsGeSoSport.fetchMaterialeList(id_atleta, tipo_atleta, this, true);
            }else if(tipo.equals("P")){
                WsGeSoSport.loadPayments(((Atleta) atleta).getId(), this, true);
            }else if(tipo.equals("D")){
                // Deliveries detail uses the delivery's own athlete id rather than casting to
                // Atleta.
                MaterialeConsegne mc=(MaterialeConsegne) atleta;
                WsGeSoSport.loadDettaglioMateriale(mc.getId_atleta(), mc, this, true, true);
            }else if(tipo.equals("O")){
                WsGeSoSport.loadOrders(((Atleta) atleta).getId(), this, true);
            }else if(tipo.equals("W")){
                WsGeSoSport.fetchMaterialiOnline((Atleta) atleta,true,this,true);
            }else if(tipo.equals("Z")){
                WsGeSoSport.loadNutritionPlans(((Atleta) atleta).getId(), this, true);
            }else if(tipo.equals("Q")){
                WsGeSoSport.loadGare(((Atleta) atleta).getId(), this, true);
            }
        }
    }

    /**
     * Entry point for fetch results: replaces the list and rebuilds the adapter through
     * updateList.
     */
    public void setItems(ArrayList list) {
        items=list;
        updateList();
    }

    /**
     * Opens another instance of this same activity; extra keys are prefixed with the package name
     * and must match those read in onCreate, and ".object" is only added when non-null, which
     * onCreate checks with containsKey.
     */
    public void startGenericList(ArrayList list,String tipo,Object object){
        Intent intent = new Intent(this, GenericListActivity.class);
        intent.putExtra(getPackageName() + ".listaItem", Parcels.wrap(list));
        intent.putExtra(getPackageName() + ".tipo", tipo);
        if(object!=null) {
            intent.putExtra(getPackageName() + ".object", Parcels.wrap(object));
        }
        startActivity(intent);
    }

    /**
     * Restored in onRestoreInstanceState, so the nonce callback can still find the payment if the
     * activity was recreated while PayPal was open.
     */
    Pagamento pagamentoBraintree;
    /**
     * The payment is kept in a field because its nonce arrives later in onPaymentMethodNonceCreated.
     * The request is in EUR with intent "authorize".
     */
    public void startPayPalPayment(String clientToken,Pagamento pa){
        // Stored before the request is started, because onPaymentMethodNonceCreated reads it.
        pagamentoBraintree=pa;
        try {
            // The BraintreeFragment is attached to this activity, which is why the nonce, cancel
            // and error listener methods below receive the outcome; the amount string is passed to
            // PayPalRequest unchanged.
            PayPal.requestOneTimePayment(BraintreeFragment.newInstance(this,clientToken), new PayPalRequest(pagamentoBraintree.getImporto())
                    .currencyCode("EUR")
                    .intent("authorize"));
        } catch (InvalidArgumentException e) {
            // Reached when the SDK rejects the client token with InvalidArgumentException.
            AlertDialogFragment.newInstanceFinish("Attenzione", "Errore creazione pagamento!", false, R.drawable.error).show(getFragmentManager(), "dialog");
        }
    }

    /**
     * Packs the attendance list, athlete, centre and start date into extras for
     * CalendarioPresenzeActivity.
     */
    public void openCalendarioPresenze(ArrayList listaPresenze,GruppoCentroEstivo gce,Atleta atleta,String datini){
        Intent intent = new Intent(this, CalendarioPresenzeActivity.class);
        intent.putExtra(getPackageName() + ".listaPresenze", Parcels.wrap(listaPresenze));
        intent.putExtra(getPackageName() + ".atleta", Parcels.wrap(atleta));
        intent.putExtra(getPackageName() + ".gce", Parcels.wrap(gce));
        intent.putExtra(getPackageName() + ".datini", datini);
        startActivity(intent);
    }

    /**
     * Passes the current tipo along so MediaGenericActivity can tell a centre's attachments from a
     * race's.
     */
    public void openAllegatiCentro(ArrayList listaAllegati,GruppoCentroEstivo gce){
        Intent intent = new Intent(this, MediaGenericActivity.class);
        intent.putExtra(getPackageName() + ".listaAllegati", Parcels.wrap(listaAllegati));
        intent.putExtra(getPackageName() + ".gce", Parcels.wrap(gce));
        intent.putExtra(getPackageName() + ".tipo",tipo);
        startActivity(intent);
    }

    /**
     * Same as openAllegatiCentro but carries the race under the ".gara" key.
     */
    public void openAllegatiGara(ArrayList listaAllegati,Gara gara){
        Intent intent = new Intent(this, MediaGenericActivity.class);
        intent.putExtra(getPackageName() + ".listaAllegati", Parcels.wrap(listaAllegati));
        intent.putExtra(getPackageName() + ".gara", Parcels.wrap(gara));
        intent.putExtra(getPackageName() + ".tipo",tipo);
        startActivity(intent);
    }

    /**
     * Requests a reload because the attachments screen for an order can change it; unlike the two
     * methods above, no tipo extra is sent.
     */
    public void openAllegatiOrdine(ArrayList listaAllegati,MaterialeOrdini mo){
        setReloadData(true);
        Atleta a=(Atleta) atleta;
        Intent intent = new Intent(this, MediaGenericActivity.class);
        intent.putExtra(getPackageName() + ".listaAllegati", Parcels.wrap(listaAllegati));
        intent.putExtra(getPackageName() + ".mo", Parcels.wrap(mo));
        intent.putExtra(getPackageName() + ".atleta", Parcels.wrap(a));
        startActivity(intent);
    }


    /**
     * Any earlier result is cleared first so that onResume cannot show a stale outcome for this
     * new payment.
     */
    public void startNexiPayment(Nexi nexi, Pagamento pagamento){
        callbackResult=null;
        try {
            // The secret key comes from the Nexi object supplied by the server call that starts
            // the payment.
            XPay xPay = new XPay(this, nexi.getNexi_secretkey());
            // The amount is turned into cents, so "12.5" becomes 1250.
            Long ammontare = new BigDecimal(pagamento.getImporto()).movePointRight(2).longValueExact();
            ApiFrontOfficeQPRequest request=new ApiFrontOfficeQPRequest(nexi.getNexi_alias(),nexi.getOrderId(),"EUR",ammontare);
            String session_id=
                    nexi.getTemptoken()+"|"+
                    pagamento.getId()+"|"+
                    nexi.getOrderId()+"|";
            Atleta a=(Atleta) atleta;
            // Email defaults to empty; any failure reading or parsing the saved user is swallowed,
            // including a missing user, where Gson returns null for the empty string and getEmail
            // throws.
            String email="";
            try{
                SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
                String userSaved = prefs.getString("user", "");
                GsonBuilder parser=new GsonBuilder();
                Type t = new TypeToken<Esterno>() {}.getType();
                Esterno u = (Esterno) parser.create().fromJson(userSaved, t);
                email=u.getEmail();
            }catch(Exception e){}

            // Assumes atleta is an Atleta, which holds for the payments list; a ClassCastException
            // here would end in the generic error dialog.
            session_id+=a.getId_societa()+"|"+a.getId()+"|"+email;
            // The confirmation URL, Italian language code and session context travel as extra keys
            // of the front-office request.
            request.addExtraKey("urlpost", WsGeSoSport.getNexiConfirmPayUrl(this));
            request.addExtraKey("languageId", "ITA");
            request.addExtraKey("session_id", session_id);

            // Only "S" selects production; any other value, including an unexpected one, uses the
            // test environment.
            if(nexi.getNexi_prod_environment().equals("S")){
                xPay.FrontOffice.setEnvironment(EnvironmentUtils.Environment.PROD);
            }else{
                xPay.FrontOffice.setEnvironment(EnvironmentUtils.Environment.TEST);
            }
            // The outcome is not handled here; the callback only records it in callbackResult, and
            // handlePaymentResult shows it once the activity is resumed.
            xPay.FrontOffice.paga(request, true, createNexiCallback(pagamento));
        }catch (DeviceRootedException e1){
            AlertDialogFragment.newInstanceFinish("Errore", "Impossibile procedere con il pagamento, dispositivo mobile con permessi di root!", false, R.drawable.error).show(getFragmentManager(), "dialog");
        } catch (UnsupportedEncodingException | MacException e2){
            AlertDialogFragment.newInstanceFinish("Errore", "Impossibile procedere con il pagamento, errore di controllo sicurezza!", false, R.drawable.error).show(getFragmentManager(), "dialog");
        } catch (Exception e3){
            AlertDialogFragment.newInstanceFinish("Errore", "Impossibile procedere con il pagamento, errore generico!", false, R.drawable.error).show(getFragmentManager(), "dialog");
        }
    }

    /**
     * Called from onResume, when the activity is in front and can show dialogs; the result is
     * cleared after use so it is shown only once, and an unknown returnType is dropped silently.
     */
    public void handlePaymentResult(){
        if(callbackResult!=null){
            String returnType=(String)callbackResult.get("returnType");
            String alertMessage=(String)callbackResult.get("alertMessage");
            if(returnType.equals("error")){
                AlertDialogFragment.newInstanceFinish("Errore", alertMessage, false, R.drawable.error).show(getFragmentManager(), "dialog");
            }else if(returnType.equals("cancel")){
                AlertDialogFragment.newInstanceFinish("Attenzione", alertMessage, false, R.drawable.attention).show(getFragmentManager(), "dialog");
            }else if(returnType.equals("ok")){
                markPaymentPaid((Pagamento) callbackResult.get("pagamento"));
            }
            callbackResult=null;
        }
    }

    /**
     * Marks the first list entry with the same id as paid ("S") and redraws; if no entry matches,
     * the list is left as is but the success dialog is still shown.
     */
    public void markPaymentPaid(Pagamento p){
        ArrayList<Pagamento> lista=(ArrayList<Pagamento>)items;
        for(Pagamento pag:lista){
            if(pag.getId().equals(p.getId())){
                pag.setFlgpagato("S");
                break;
            }
        }
        // A layout manager is present only once updateList has bound an adapter, so either the
        // existing adapter is refreshed or one is created now.
        if(recyclerView.getLayoutManager()!=null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }else{
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new GenericListAdapter(items,tipo, this));
        }
        AlertDialogFragment.newInstanceFinish("Avviso","Pagamento effettuato con successo!", false, R.drawable.info).show(getFragmentManager(), "dialog");
    }

    /**
     * Flips the attendance flag of the row at lastClickedPosition after the server accepted the
     * change; with -1 the get call throws IndexOutOfBoundsException.
     */
    public void togglePresenza(){
        GruppoCentroEstivo gc=(GruppoCentroEstivo)items.get(lastClickedPosition);
        if(atletaPresente.equals("U")){
            gc.setAtletapresente("P");
        }else{
            gc.setAtletapresente("U");
        }
        if(recyclerView.getLayoutManager()!=null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }else{
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new GenericListAdapter(items,tipo, this));
        }
        // The message reuses atletaPresente, read before nothing else changed it, so the text
        // matches the state just written to the row.
        if(atletaPresente.equals("U")) {
            AlertDialogFragment.newInstanceFinish("Avviso", "Inserimento uscita inviato con successo!", false, R.drawable.ok).show(getFragmentManager(), "dialog");
        }else{
            AlertDialogFragment.newInstanceFinish("Avviso", "Inserimento presenza inviato con successo!", false, R.drawable.ok).show(getFragmentManager(), "dialog");
        }
    }

    /**
     * Shows server-supplied HTML in BrowserAdvActivity with an empty link, and requests a reload
     * so attendance is refetched on return.
     */
    public void openQrPresenza(String htmlData){
        setReloadData(true);
        Intent intent = new Intent(this, BrowserAdvActivity.class);
        intent.putExtra(getPackageName() + ".link", "");
        intent.putExtra(getPackageName() + ".html", htmlData);
        intent.putExtra(getPackageName() + ".title", "QR Code presenza");
        startActivity(intent);
    }

    /**
     * Builds the range of the current month: in a 30-day month dataIni is day 1 and dataFin is day
     * 30, both as yyyy-MM-dd.
     */
    public void loadMonthPresenze(GruppoCentroEstivo gc){
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
        Calendar cal=Calendar.getInstance(Locale.ITALY);
        cal.set(Calendar.DAY_OF_MONTH,1);
        String dataIni=df.format(cal.getTime());
        int maxDay=cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // getActualMaximum gives 28 to 31 depending on month and year, so the end date is always
        // the month's last day.
        cal.set(Calendar.DAY_OF_MONTH, maxDay);
        String dataFin=df.format(cal.getTime());
        WsGeSoSport.loadPresenze((Atleta) atleta, gc, dataIni, dataFin, 0, this, false);
    }

    /**
     * Sets the flag and reloads at once rather than waiting for onResume; reloadIfNeeded then
     * clears the flag again.
     */
    public void showSuccessAndReload(String msg){
        AlertDialogFragment.newInstanceFinish("Avviso", msg, false, R.drawable.ok).show(getFragmentManager(), "dialog");
        setReloadData(true);
        reloadIfNeeded();
    }

    @Override
    public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
        String nonce=paymentMethodNonce.getNonce();
        pagamentoBraintree.setBraintree_nonce(nonce);
        WsGeSoSport.sendBraintreeNonce(((Atleta)atleta).getId(), pagamentoBraintree, this);
    }

    @Override
    public void onCancel(int requestCode) {
        AlertDialogFragment.newInstanceFinish("Attenzione", "Richiesta pagamento annullata!", false, R.drawable.attention).show(getFragmentManager(), "dialog");
    }

    @Override
    public void onError(Exception errorWithResponse) {
        if (errorWithResponse instanceof ErrorWithResponse) {
            BraintreeError cardErrors = ((ErrorWithResponse) errorWithResponse).errorFor("creditCard");
            if (cardErrors != null) {
                BraintreeError expirationMonthError = cardErrors.errorFor("expirationMonth");
                if (expirationMonthError != null) {
                    AlertDialogFragment.newInstanceFinish("Errore", "Errore richiesta pagamento!", false, R.drawable.error).show(getFragmentManager(), "dialog");
                }
            }
        }
    }

    @Override
    public void onConfirmResult(Bundle params) {
        super.onConfirmResult(params);
        String item=params.getString(getPackageName() + ".item");
        String selector=params.getString(getPackageName() + ".selected");
        if(item.equals("delete_ordine")){
            Ordine o=(Ordine)Parcels.unwrap(params.getParcelable(getPackageName() + ".object"));
            if(selector.equals("OK")){
                WsGeSoSport.deleteOrdine(((Atleta)atleta).getId(),o,this);
            }
        }else if(item.equals("iscrizione_gara")){
            Gara o=(Gara) Parcels.unwrap(params.getParcelable(getPackageName() + ".object"));
            if(selector.equals("OK")){
                WsGeSoSport.registerForGara(((Atleta)atleta).getId(), o, this);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
                if (scanResult != null && scanResult.getContents() != null && lastClickedPosition>=0) {
                    GruppoCentroEstivo gc=(GruppoCentroEstivo)items.get(lastClickedPosition);
                    String qrToken=scanResult.getContents();
                    Atleta a=(Atleta)atleta;
                    // Formats with the default locale, unlike loadMonthPresenze which uses
                    // Locale.ITALY.
                    String currentDate=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    Presenza p=new Presenza();
                    // A null id marks the attendance as new.
                    p.setId(null);
                    p.setData(currentDate);
                    p.setFlgstato("P");
                    p.setNote("QRCode");
                    p.setId_corso(gc.getId_corso());
                    p.setTokenqrcodesocieta(qrToken);
                    WsGeSoSport.sendPresenza(a.getId(),p,this);
                }else{
                    AlertDialogFragment.newInstanceFinish("Attenzione", "Errore recupero dati rilevazione presenza!", false, R.drawable.error).show(getFragmentManager(), "dialog");
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_genericlist);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);

        Bundle extras = getIntent().getExtras();
        items=(ArrayList)Parcels.unwrap(extras.getParcelable(getPackageName() + ".listaItem"));
        tipo=extras.getString(getPackageName() + ".tipo");
        if(extras.containsKey(getPackageName() + ".object")){
            atleta=Parcels.unwrap(extras.getParcelable(getPackageName() + ".object"));
        }
        FloatingActionButton fab=(FloatingActionButton) findViewById(R.id.fab);
        fab.setVisibility(View.GONE);
        if(tipo.equals("M")){
            toolbar.setTitle("Materiale");
        }else if(tipo.equals("P")){
            toolbar.setTitle("Pagamenti");
        }else if(tipo.equals("C")){
            toolbar.setTitle("Centri estivi");
        }else if(tipo.equals("G")){
            toolbar.setTitle("Iscrizioni");
        }else if(tipo.equals("D")){
            toolbar.setTitle("Dettaglio consegne");
        }else if(tipo.equals("O")){
            toolbar.setTitle("Ordini");
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(view -> onFabClick(view));
        }else if(tipo.equals("W")){
            toolbar.setTitle("Materiale ordinabile");
        }else if(tipo.equals("Z")){
            toolbar.setTitle("Schede nutrizionali");
        }else if(tipo.equals("Q")){
            toolbar.setTitle("Gare");
        }

        emptyView=(TextView) findViewById(R.id.emptyView);
        recyclerView=(RecyclerView) findViewById(R.id.recyclerView);

        // Added here once instead of in updateList, since each call to addItemDecoration adds
        // another divider.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        updateList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);

        MenuItem itemLog = menu.findItem(R.id.action_login);
        itemLog.setVisible(!isLoggedIn());
        itemLog.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showLoginDialog();
                return true;
            }
        });

        MenuItem itemOut = menu.findItem(R.id.action_logout);
        itemOut.setVisible(isLoggedIn());
        itemOut.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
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
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        reloadData = savedInstanceState.getBoolean(getPackageName() + ".reloadData");
        pagamentoBraintree=(Pagamento) Parcels.unwrap(savedInstanceState.getParcelable(getPackageName() + ".pagamentoBraintree"));
        lastClickedPosition=savedInstanceState.getInt(getPackageName() + ".lastClickedPosition",-1);
        atletaPresente=savedInstanceState.getString(getPackageName() + ".atletapresente","");
    }

    @Override
    public void onResume() {
        super.onResume();
        invalidateOptionsMenu();
        reloadIfNeeded();
        handlePaymentResult();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(getPackageName() + ".reloadData", true);
        outState.putParcelable(getPackageName() + ".pagamentoBraintree", Parcels.wrap(pagamentoBraintree));
        outState.putInt(getPackageName() + ".lastClickedPosition", lastClickedPosition);
        outState.putString(getPackageName() + ".atletapresente", atletaPresente);
    }

    @Override
    public void onItemResult(Bundle params) {
        String item=params.getString(getPackageName() + ".item");
        Object value=Parcels.unwrap(params.getParcelable(getPackageName() + ".value"));
        Object object=Parcels.unwrap(params.getParcelable(getPackageName() + ".object"));
        if(item.equals("pagamento")){
            String metodo=(String)value;
            if(metodo.equals("PayPal")){
                payWithPayPal((Pagamento)object);
            }else if(metodo.equals("Carta di credito (Nexi)")){
                payWithNexi((Pagamento)object);
            }
        }
    }

    /**
     * Each callback replaces callbackResult with a new map instead of showing a dialog, leaving
     * display to handlePaymentResult; only a valid confirmation stores the payment, which
     * markPaymentPaid needs.
     */
    private FrontOfficeCallbackQP createNexiCallback(final Pagamento pagamento) {
        return new FrontOfficeCallbackQP(){

            @Override
            public void onConfirm(ApiFrontOfficeQPResponse response) {
                if(response.isValid()){
                    callbackResult=new HashMap<>();
                    callbackResult.put("pagamento",pagamento);
                    callbackResult.put("returnType","ok");
                    callbackResult.put("alertMessage","Pagamento NEXI ok: "+response);
                }else if(response.getError()!=null){
                    callbackResult=new HashMap<>();
                    callbackResult.put("returnType","error");
                    callbackResult.put("alertMessage","Errore finalizzazione pagamento!\nErrore: "+response.getError().getMessage());
                }else{
                    callbackResult=new HashMap<>();
                    callbackResult.put("returnType","error");
                    callbackResult.put("alertMessage","Errore finalizzazione pagamento!");
                }
            }

            @Override
            public void onCancel(ApiFrontOfficeQPResponse response) {
                callbackResult=new HashMap<>();
                callbackResult.put("returnType","cancel");
                callbackResult.put("alertMessage","Richiesta pagamento annullata!");
            }

            @Override
            public void onError(ApiErrorResponse response) {
                callbackResult=new HashMap<>();
                callbackResult.put("returnType","error");
                callbackResult.put("alertMessage","Errore richiesta pagamento!\nErrore: "+response.getError().getMessage());
            }
        };
    }

    /**
     * Only sets the flag; the fetch happens in reloadIfNeeded.
     */
    public void setReloadData(boolean reloadData){
        this.reloadData=reloadData;
    }

    /**
     * Asks the server for a client token; the reply path leads back to startPayPalPayment.
     */
    public void payWithPayPal(Pagamento p){
        WsGeSoSport.requestPaymentToken(p, this, false);
    }

    /**
     * Asks the server to start the card payment; the reply path leads back to startNexiPayment
     * with the Nexi data.
     */
    public void payWithNexi(Pagamento p){
        WsGeSoSport.startPayment(p, this, false);
    }
}
