/*
 * Watches the pages of the 3-D Secure flow in a WebView and acts only when one of them navigates
 * to the fixed result address. That address's query string is flattened into a JSON object, its
 * error fields are nested, and Gson turns it into the response class chosen at construction. The
 * callback and class come from whichever API group started the flow, through one of three public
 * constructors that all delegate to a private one. The MAC is checked first, then the outcome, and
 * exactly one callback method is called before the hosting Activity is finished.
 */
package it.evroza.xpay.Models.WebViewClients._3DSecureClients;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import it.evroza.xpay.CallBacks.ApiResponseCallback;
import it.evroza.xpay.Models.Error;
import it.evroza.xpay.Models.WebApi.Errors.ApiErrorResponse;
import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;
import it.evroza.xpay.Models.WebApi.Responses.HostedPayments.ApiCreaNonceResponse;
import it.evroza.xpay.Models.WebApi.Responses.PrimiPagamentiRecurring.ApiCreaNoncePrimoPagamento3DSResponse;
import it.evroza.xpay.Models.WebApi.Responses.PrimiPagamentiRecurring.ApiCreaNonceVerificaCartaResponse;
import it.evroza.xpay.Models.WebApi.Responses.Ricorrenze.ApiCreaNoncePagamentoRicorrente3DSResponse;
import it.evroza.xpay.Utils.Exceptions.MacException;
import it.evroza.xpay.Utils.Exceptions.ResponseException;
import it.evroza.xpay.Utils.HostedPayments.ParcelUtils;
import it.evroza.xpay.WebApi.Classes.HostedPayments;
import it.evroza.xpay.WebApi.Classes.PrimiPagamentiRecurring;
import it.evroza.xpay.WebApi.Classes.Ricorrenze;
import it.evroza.xpay.WebApi.Utils.ApiRequestUtils;

/**
 * Watches the 3-D Secure page. When it goes to the request's urlRisposta, the query parameters
 * (esito, idOperazione, xpayNonce, timeStamp, mac, codice/messaggio of an error) make the
 * response, whose MAC is checked before the stored callback of the nonce request is completed.
 */
public class Secure3DWebClient extends WebViewClient {
    /**
     * A prefix test is used, so the result URL matches with any path tail or query string after
     * it.
     */
    private static final String RESULT_URL = "https://sdk.xpay.it/result";

    Activity activity;
    private final ApiResponseCallback callback;
    private final Class<? extends ApiBaseResponse> responseClass;

    /**
     * Shared by the three public constructors; the callback and the response class must describe
     * the same nonce call, because the parsed response is handed to that callback.
     */
    private Secure3DWebClient(Activity activity, ApiResponseCallback callback, Class<? extends ApiBaseResponse> responseClass) {
        this.activity = activity;
        this.callback = callback;
        this.responseClass = responseClass;
    }

    /**
     * The callback and class are always those of the hosted payment nonce, whatever caller value
     * is passed.
     */
    public Secure3DWebClient(HostedPayments hostedPayments, Activity activity, ParcelUtils.HPCaller caller) {
        this(activity, hostedPayments.creaNonceResponseApiResponseCallback, ApiCreaNonceResponse.class);
    }

    /**
     * API_CREA_NONCE_VERIFICA_CARTA selects the card verification callback and class; any other
     * caller value, API_CREA_NONCE_PRIMO_PAGAMENTO_3DS included, selects the first 3-D Secure
     * payment pair.
     */
    public Secure3DWebClient(PrimiPagamentiRecurring primiPagamentiRecurring, Activity activity, ParcelUtils.PrimiPagamentiCaller caller) {
        this(activity, caller == ParcelUtils.PrimiPagamentiCaller.API_CREA_NONCE_VERIFICA_CARTA
                        ? primiPagamentiRecurring.creaNonceVerificaCartaResponseApiResponseCallback : primiPagamentiRecurring.creaNoncePrimoPagamento3DSCallback,
                caller == ParcelUtils.PrimiPagamentiCaller.API_CREA_NONCE_VERIFICA_CARTA
                        ? ApiCreaNonceVerificaCartaResponse.class : ApiCreaNoncePrimoPagamento3DSResponse.class);
    }

    public Secure3DWebClient(Ricorrenze ricorrenze, Activity activity, ParcelUtils.RicorrenzeCaller caller) {
        this(activity, ricorrenze.creaNoncePagamentoRicorrente3DSCallback, ApiCreaNoncePagamentoRicorrente3DSResponse.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the bank's 3-D Secure pages normally.
        if (!url.startsWith(RESULT_URL))
            return false;
        if (callback == null) { // restored in a new process: the caller's callback is gone
            activity.finish();
            return true;
        }
        // Every value is added as a JSON string; when a name repeats in the query,
        // getQueryParameter returns its first value, so only one property is made.
        Uri uri = Uri.parse(url);
        JsonObject json = new JsonObject();
        for (String name : uri.getQueryParameterNames())
            json.addProperty(name, uri.getQueryParameter(name));
        // The base response expects the error nested under errore; a codice without messaggio
        // still gets a messaggio entry, set to JSON null.
        if (json.has("codice")) {
            JsonObject error = new JsonObject();
            error.add("codice", json.remove("codice"));
            error.add("messaggio", json.remove("messaggio"));
            json.add("errore", error);
        }
        ApiBaseResponse response = new Gson().fromJson(json, responseClass);
        try {
            // The MAC comes before the outcome, so a bad MAC is reported as MAC_ERROR even when
            // esito itself is negative.
            if (!ApiRequestUtils.isMacValid(response))
                callback.onError(new ApiErrorResponse(response.getResult(), response.getOperationId(), response.getTimeStamp(), response.getMac(), new Error("MAC_ERROR", "Mac non valido!")));
            else if (!response.isSuccess())
                callback.onError(new ApiErrorResponse(response.getResult(), response.getOperationId(), response.getTimeStamp(), response.getMac(), response.getError()));
            else
                callback.onSuccess(response);
        } catch (MacException | ResponseException e) {
            // A ResponseException keeps the server's code; a MacException is reported as MAC_ERROR
            // with its own message.
            callback.onError(new ApiErrorResponse(new Error(e instanceof ResponseException ? ((ResponseException) e).getCode() : "MAC_ERROR", e.getMessage())));
        }
        // Reached after every branch, so the 3-D Secure screen closes once its callback has run;
        // true stops the WebView from loading the result address.
        activity.finish();
        return true;
    }
}
