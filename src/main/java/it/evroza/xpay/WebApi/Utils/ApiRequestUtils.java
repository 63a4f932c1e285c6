/*
 * Sends signed JSON requests to the payment web API over Volley and routes each reply to an
 * ApiResponseCallback. doRequest sets the MAC on the request model, serializes it, and posts it
 * through one shared request queue. On reply it checks the response MAC first, then the success
 * flag, and finally either calls onSuccess or opens Activity3DSecure when a nonce response carries
 * HTML. Transport failures are turned into ApiErrorResponse objects from the HTTP status. The
 * static XPay.macConfig must be set up before any call, because both signing and checking read it.
 */
package it.evroza.xpay.WebApi.Utils;

import android.content.Context;
import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import it.evroza.xpay.CallBacks.ApiResponseCallback;
import it.evroza.xpay.Models.WebApi.Errors.ApiErrorResponse;
import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;
import it.evroza.xpay.Models.WebApi.Responses.FrontOffice.ApiFrontOfficeBaseResponse;
import it.evroza.xpay.Models.WebApi.Responses.HostedPayments.ApiCreaNonceResponse;
import it.evroza.xpay.Models.WebApi.Responses.PrimiPagamentiRecurring.ApiCreaNoncePrimoPagamento3DSResponse;
import it.evroza.xpay.Models.WebApi.Responses.PrimiPagamentiRecurring.ApiCreaNonceVerificaCartaResponse;
import it.evroza.xpay.Models.WebApi.Responses.Ricorrenze.ApiCreaNoncePagamentoRicorrente3DSResponse;
import it.evroza.xpay.Utils.APIUrls;
import it.evroza.xpay.Utils.EnvironmentUtils;
import it.evroza.xpay.Utils.Exceptions.MacException;
import it.evroza.xpay.Utils.Exceptions.ResponseException;
import it.evroza.xpay.Utils.HostedPayments.ParcelUtils;
import it.evroza.xpay.Utils.XPayLogger;
import it.evroza.xpay.WebApi.Classes.HostedPayments;
import it.evroza.xpay.WebApi.Classes.PrimiPagamentiRecurring;
import it.evroza.xpay.WebApi.Classes.Ricorrenze;
import it.evroza.xpay.WebApi.Communication.BaseRequest;
import it.evroza.xpay.XPay;
import it.evroza.xpay.webviews.Activity3DSecure;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.GsonBuilder;

/**
 * Holds only static helpers; the single mutable state is the shared request queue below.
 */
public final class ApiRequestUtils {
    private static final String TAG = "ApiRequestUtils";
    /**
     * With zero retries DefaultRetryPolicy makes one attempt only, so the backoff multiplier
     * passed with it has no effect.
     */
    private static final int XPAY_MAX_RETRY = 0;
    /**
     * Created from the application context rather than the caller's context, so the queue does not
     * keep an activity alive.
     */
    private static RequestQueue queue;

    /**
     * Returns true once the MAC computed by XPay.macConfig is stored on the request, and false
     * when the encoding fails.
     */
    private static <REQUEST extends ApiBaseRequest>
    boolean addMACToRequest(REQUEST request) throws MacException {
        try {
            // getParametricMAC reads the request fields, so the MAC must be set before the request
            // is turned into JSON.
            request.setMac(XPay.macConfig.getParametricMAC(request));
            return true;
        } catch (UnsupportedEncodingException e) {
            XPayLogger.logError(e.getMessage());
            return false;
        } catch (NullPointerException npe) {
            // A NullPointerException is mapped to a setup error by checking the config in order. A
            // missing config comes first, then a null or empty secret key. Any other cause of the
            // exception only yields false.
            if (XPay.macConfig == null)
                throw new MacException("You need to initialize XPay with XPay(Context, SecretKey)");
            else if (XPay.macConfig.getSecretKey() == null || XPay.macConfig.getSecretKey().equals(""))
                throw new MacException("You need to set up the secret key");
            return false;
        }
    }

    /**
     * Builds, signs and enqueues one POST request and returns at once. The callback is called
     * later, exactly once per path shown: onError for MAC, server or transport failures, and
     * onSuccess for a positive reply. The exception is a positive nonce reply with HTML, where the
     * 3D Secure activity is opened instead and the callback is not called here.
     */
    public static <RESPONSE extends ApiBaseResponse, REQUEST extends ApiBaseRequest>
    void doRequest(final Context ctx, int timeout, EnvironmentUtils.Environment selectedEnvironment, String callURL, REQUEST request, final ApiResponseCallback<RESPONSE> apiResponseCallback, Class<RESPONSE> cls) {
        // The URL depends only on APIUrls.BASE_DOMAIN and callURL; selectedEnvironment is only
        // forwarded to the 3D Secure activity. For example, a callURL of "/x" gives BASE_DOMAIN +
        // "/ecomm/api/x".
        String baseURL = APIUrls.BASE_DOMAIN + "/ecomm/api";
        String URL = baseURL + callURL;

        // MacException comes from signing and AuthFailureError from logRequest via getHeaders.
        // Both end in the catch below, and then nothing is enqueued.
        try {
            // Aggiungo il MAC alla richiesta.
            addMACToRequest(request);
            // Logs the MAC value just stored, which is also what goes into the JSON body.
            XPayLogger.logInfo("Request MAC String: " + request.getMac());

            // Con l'aggiunta del MAC, ottengo il JSON da passare al WS.
            String json = getJsonRequest(request);

            // BaseRequest sends the JSON as UTF-8 and parses the reply into cls with Gson. Its
            // listener below therefore receives an already typed RESPONSE.
            BaseRequest<RESPONSE> baseRequest = new BaseRequest<RESPONSE>(Request.Method.POST, URL, json, new Response.Listener<RESPONSE>() {
                @Override
                public void onResponse(RESPONSE receivedResponse) {
                    // A MAC failure takes priority over the server outcome: an unsigned or badly
                    // signed reply is reported as MAC_ERROR even if it claims success.
                    try {
                        if (isMacValid(receivedResponse)) {
                            // A signed but negative reply passes the server's own Error object
                            // through, together with the result, operation id, timestamp and MAC.
                            if (!receivedResponse.isSuccess())
                                apiResponseCallback.onError(
                                        new ApiErrorResponse(
                                                receivedResponse.getResult(),
                                                receivedResponse.getOperationId(),
                                                receivedResponse.getTimeStamp(),
                                                receivedResponse.getMac(),
                                                receivedResponse.getError()));
                            else { // Risposta con esito positivo
                                // For the four nonce response types, a non-null, non-empty HTML
                                // page means the card needs 3D Secure. The page is shown in
                                // Activity3DSecure, and onSuccess is called only when no HTML came
                                // back.
                                if (receivedResponse instanceof ApiCreaNonceResponse) { // API Crea Nonce
                                    if (((ApiCreaNonceResponse)receivedResponse).getHtmlFromApi() != null &&
                                            !((ApiCreaNonceResponse)receivedResponse).getHtmlFromApi().equals("")) {
                                        XPayLogger.logInfo("Start loading 3D secure page");
                                        startActivity3DSHP(ctx, ((ApiCreaNonceResponse)receivedResponse).getHtmlFromApi(), selectedEnvironment, ParcelUtils.HPCaller.API_CREA_NONCE);
                                    }
                                    else apiResponseCallback.onSuccess(receivedResponse);
                                } else if(receivedResponse instanceof ApiCreaNonceVerificaCartaResponse) { // API Crea Nonce verifica carta
                                    // The card-check nonce and the first-payment 3DS nonce both
                                    // use the first-payments launcher, told apart only by the
                                    // caller enum value they pass.
                                    if (((ApiCreaNonceVerificaCartaResponse)receivedResponse).getHtmlFromApi() != null &&
                                            !((ApiCreaNonceVerificaCartaResponse)receivedResponse).getHtmlFromApi().equals("")) {
                                        XPayLogger.logInfo("Start loading 3D secure page");
                                        startActivity3DSPrimiPagamenti(ctx, ((ApiCreaNonceVerificaCartaResponse)receivedResponse).getHtmlFromApi(), selectedEnvironment, ParcelUtils.PrimiPagamentiCaller.API_CREA_NONCE_VERIFICA_CARTA);
                                    }
                                    else apiResponseCallback.onSuccess(receivedResponse);
                                } else if (receivedResponse instanceof ApiCreaNoncePagamentoRicorrente3DSResponse) { // API Crea Nonce pagamento con ricorrente
                                    // The recurring-payment 3DS nonce uses the Ricorrenze launcher
                                    // with its own caller value.
                                    if (((ApiCreaNoncePagamentoRicorrente3DSResponse)receivedResponse).getHtmlFromApi() != null &&
                                            !((ApiCreaNoncePagamentoRicorrente3DSResponse)receivedResponse).getHtmlFromApi().equals("")) {
                                        XPayLogger.logInfo("Start loading 3D secure page");
                                        startActivity3DSRicorrenze(ctx, ((ApiCreaNoncePagamentoRicorrente3DSResponse)receivedResponse).getHtmlFromApi(), selectedEnvironment, ParcelUtils.RicorrenzeCaller.API_CREA_NONCE_PAGA_RICO_3DS);
                                    }
                                    else apiResponseCallback.onSuccess(receivedResponse);
                                } else if (receivedResponse instanceof ApiCreaNoncePrimoPagamento3DSResponse) { // API Crea Nonce primo pagamento pagamento
                                    if (((ApiCreaNoncePrimoPagamento3DSResponse)receivedResponse).getHtmlFromApi() != null &&
                                            !((ApiCreaNoncePrimoPagamento3DSResponse)receivedResponse).getHtmlFromApi().equals("")) {
                                        XPayLogger.logInfo("Start loading 3D secure page");
                                        startActivity3DSPrimiPagamenti(ctx, ((ApiCreaNoncePrimoPagamento3DSResponse)receivedResponse).getHtmlFromApi(), selectedEnvironment, ParcelUtils.PrimiPagamentiCaller.API_CREA_NONCE_PRIMO_PAGAMENTO_3DS);
                                    }
                                    else apiResponseCallback.onSuccess(receivedResponse);
                                } else
                                    apiResponseCallback.onSuccess(receivedResponse);
                            }
                        } else
                            apiResponseCallback.onError(new ApiErrorResponse(
                                                            receivedResponse.getResult(),
                                                            receivedResponse.getOperationId(),
                                                            receivedResponse.getTimeStamp(),
                                                            receivedResponse.getMac(),
                                                            new it.evroza.xpay.Models.Error("MAC_ERROR", "Mac non valido!")));
                    } catch (MacException | ResponseException e) {
                        // A ResponseException keeps its own error code. A MacException is reported
                        // under the fixed code MAC_ERROR. Both include the response's header
                        // fields in the error.
                        XPayLogger.logError("Error on " + (e instanceof ResponseException ? "response" : "MAC") + ": " + e.getMessage());
                        apiResponseCallback.onError(new ApiErrorResponse(
                                                        receivedResponse.getResult(),
                                                        receivedResponse.getOperationId(),
                                                        receivedResponse.getTimeStamp(),
                                                        receivedResponse.getMac(),
                                                        new it.evroza.xpay.Models.Error((e instanceof ResponseException ? ((ResponseException) e).getCode() : "MAC_ERROR"),
                                                                  e.getMessage())));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley leaves networkResponse null when no HTTP reply arrived, so the status
                    // code is only read when it exists.
                    NetworkResponse errorResponse = error.networkResponse;

                    String errorMessage;
                    int errorCode;
                    if (errorResponse != null) {
                        errorCode = errorResponse.statusCode;
                        // Only 500, 400, 401 and 404 get a specific message. Any other status, for
                        // example 403, keeps its code with the text "Generic error!".
                        if (errorCode == 500)
                            errorMessage = "Server error!";
                        else if (errorCode == 400)
                            errorMessage = "Bad request";
                        else if (errorCode == 401)
                            errorMessage = "Unauthorized";
                        else if (errorCode == 404)
                            errorMessage = "Not found";
                        else
                            errorMessage = "Generic error!";
                    } else {
                        // Without a reply, a TimeoutError is reported as code 504 "Gateway
                        // timeout!". Any other error class gives code 0 with "Generic error!".
                        errorCode = error.getClass().equals(TimeoutError.class) ? 504 : 0;
                        errorMessage = error.getClass().equals(TimeoutError.class) ? "Gateway timeout!" : "Generic error!";
                    }

                    XPayLogger.logError("Error on response from: " + error.getMessage());
                    // This error carries only the code, as a string such as "404", and a message,
                    // because no parsed response exists to take the other fields from.
                    apiResponseCallback.onError(new ApiErrorResponse(new it.evroza.xpay.Models.Error(String.valueOf(errorCode), errorMessage)));
                }
            }, cls) {
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    // The User-agent value is whatever the JVM property http.agent holds at send
                    // time.
                    headers.put("User-agent", System.getProperty("http.agent"));
                    return headers;
                }
            };
            // The caller's timeout is the socket timeout in milliseconds for the single attempt.
            baseRequest.setRetryPolicy(new DefaultRetryPolicy(timeout, XPAY_MAX_RETRY, 1.0F));
            // Logging runs before enqueueing, so a failure from getHeaders here stops the request
            // from being sent.
            logRequest(baseRequest, URL);
            // One queue, built at the first call, serves every call; the request is sent
            // asynchronously. The callbacks run later on Volley's delivery thread.
            if (queue == null)
                queue = Volley.newRequestQueue(ctx.getApplicationContext());
            // Volley sends the request on its own threads and delivers the listeners above on its
            // delivery thread.
            queue.add(baseRequest);
        } catch (MacException | AuthFailureError e) {
            XPayLogger.logError("Error on MAC: " + e.getMessage());
            // Signing or header errors are reported at once, with no network call made.
            apiResponseCallback.onError(new ApiErrorResponse(new it.evroza.xpay.Models.Error("MAC_ERROR", e.getMessage())));
        }
    }

    /**
     * Ottiene la REQUEST in formato JSON
     *
     * @param request       Modello relativo alla richiesta
     * @param <REQUEST>     generico della richiesta
     * @return              Richiesta in formato JSON
     */
    private static <REQUEST extends ApiBaseRequest> String getJsonRequest(REQUEST request) {
        // A default Gson is used, so fields that are null are left out of the JSON, while the MAC
        // set just before is included.
        return new GsonBuilder().create().toJson(request);
    }

    /**
     * Verifica che il MAC ricevuto nella RESPONSE sia valido
     *
     * @param receivedResponse  RESPONSE ricevuta
     * @param <RESPONSE>        generico della risposta
     * @return                  TRUE se valido - FALSE altrimenti
     */
    @SuppressWarnings("ConstantConditions")
    public static <RESPONSE extends ApiBaseResponse> boolean isMacValid(RESPONSE receivedResponse) throws MacException, ResponseException {
        // Runs the setup checks explicitly, unlike addMACToRequest, so a missing config or key
        // fails with a clear MacException before any MAC is computed.
        try {
            if (XPay.macConfig == null)
                throw new MacException("You need to initialize XPay with XPay(Context, SecretKey)");
            if (XPay.macConfig.getSecretKey() == null || XPay.macConfig.getSecretKey().equals(""))
                throw new MacException("You need to set up the secret key");
            // The expected MAC is computed from the response fields with the same config that
            // signed the request.
            String calculatedMac = XPay.macConfig.getParametricMAC(receivedResponse);
            // A null MAC or one made of a single space counts as missing. Then, if the error code
            // is "50" or "99", the server error is raised as a ResponseException with that code
            // and message. Otherwise the reply is only reported as invalid.
            if (receivedResponse.getMac() == null || receivedResponse.getMac().equals(" ")) {
                if (receivedResponse.getError() != null && (receivedResponse.getError().getCode().equals("50") || receivedResponse.getError().getCode().equals("99")))
                    throw new ResponseException(receivedResponse.getError().getCode(), receivedResponse.getError().getMessage());
                return false;
            } else {
                // The comparison is exact and case-sensitive; on a mismatch both values are logged
                // before false is returned.
                if (!receivedResponse.getMac().equals(calculatedMac)) {
                    XPayLogger.logError("Invalid MAC.\nReceived MAC:" + receivedResponse.getMac() + "\nCalculated MAC: " + calculatedMac);
                    return false;
                } else return true;
            }
        } catch (UnsupportedEncodingException e) {
            XPayLogger.logError(e.getMessage());
            // An encoding failure while computing the MAC counts as an invalid MAC, not as an
            // exception.
            return false;
        }
    }

    /**
     * Verifica che il MAC della RESPONSE sia valido
     *
     * @param receivedResponse  RESPONSE ricevuta
     * @param <RESPONSE>        generico della risposta
     * @return                  TRUE se valido - FALSE altrimenti
     */
    @SuppressWarnings("ConstantConditions")
    public static <RESPONSE extends ApiFrontOfficeBaseResponse> boolean isMacValidFrontOffice(RESPONSE receivedResponse) throws MacException {
        // Front-office variant with the same config checks. Here only a null MAC counts as
        // missing, and no error code is turned into a ResponseException.
        try {
            if (XPay.macConfig == null)
                throw new MacException("You need to initialize XPay with XPay(Context, SecretKey)");
            if (XPay.macConfig.getSecretKey() == null || XPay.macConfig.getSecretKey().equals(""))
                throw new MacException("You need to set up the secret key");
            String calculatedMac = XPay.macConfig.getParametricMAC(receivedResponse);
            if (receivedResponse.getMac() == null)
                return false;
            else {
                if (!receivedResponse.getMac().equals(calculatedMac)) {
                    XPayLogger.logError("Invalid MAC.\nReceived MAC:" + receivedResponse.getMac() + "\nCalculated MAC: " + calculatedMac);
                    return false;
                } else return true;
            }
        } catch (UnsupportedEncodingException e) {
            XPayLogger.logError(e.getMessage());
            return false;
        }
    }

    /**
     * Log di una REQUEST.
     *
     * @param baseRequest   Richiesta
     * @param URL           URL della richiesta
     * @throws AuthFailureError Errore di autenticazione
     */
    private static void logRequest(BaseRequest baseRequest, String URL) throws AuthFailureError {
        // Each header entry is written after a tab, as key=value from Map.Entry.toString. For
        // example, Content-Type gives "\tContent-Type=application/json; charset=utf-8".
        StringBuilder headers = new StringBuilder();
        for (Object entry : baseRequest.getHeaders().entrySet()) {
            headers.append("\t");
            headers.append(entry);
        }
        XPayLogger.logInfo("Start sending request to " + URL + "\nHEADERS: " + headers);
    }

    /***
     * Avvia l'activity {@link Activity3DSecure} con i parametri HTML, Environment, HPCaller e una referenza all'oggetto dell'HostedPayments.
     *
     * @param ctx                           Contesto da cui parte l'activity
     * @param html                          HTML ottenuto dall'API.
     * @param selectedEnvironment           Ambiente utilizzato.
     */
    private static void startActivity3DSHP(Context ctx, String html, EnvironmentUtils.Environment selectedEnvironment, ParcelUtils.HPCaller hpCaller) {
        // Passes the HTML, the environment, the caller value and the current
        // HostedPayments.hostedPayments static object as extras to Activity3DSecure.
        Intent intent = new Intent(ctx, Activity3DSecure.class);
        intent.putExtra("html", html);
        intent.putExtra("SELECTED_ENVIRONMENT", selectedEnvironment);
        intent.putExtra("HP_CALLER", hpCaller);
        intent.putExtra("ActivityHP", HostedPayments.hostedPayments);
        // Opens the activity from the context given to doRequest.
        ctx.startActivity(intent);
    }

    /***
     * Avvia l'activity {@link Activity3DSecure} con i parametri HTML, Environment, PrimiPagamentiCaller e una referenza all'oggetto dei PrimiPagamenti.
     *
     * @param ctx                           Contesto da cui parte l'activity
     * @param html                          HTML ottenuto dall'API.
     * @param selectedEnvironment           Ambiente utilizzato.
     */
    private static void startActivity3DSPrimiPagamenti(Context ctx, String html, EnvironmentUtils.Environment selectedEnvironment, ParcelUtils.PrimiPagamentiCaller primiPagamentiCaller) {
        Intent intent = new Intent(ctx, Activity3DSecure.class);
        intent.putExtra("html", html);
        intent.putExtra("SELECTED_ENVIRONMENT", selectedEnvironment);
        // All three launchers put their caller value under the same "HP_CALLER" key. Only the key
        // for the flow object differs: ActivityHP, ActivityPrimiPagamenti or ActivityRicorrenze.
        intent.putExtra("HP_CALLER", primiPagamentiCaller);
        // Hands over the current static PrimiPagamentiRecurring.primiPagamentiRecurring object as
        // it is when the reply arrives.
        intent.putExtra("ActivityPrimiPagamenti", PrimiPagamentiRecurring.primiPagamentiRecurring);
        ctx.startActivity(intent);
    }

    /***
     * Avvia l'activity {@link Activity3DSecure} con i parametri HTML, Environment, RicorrenzeCaller e una referenza all'oggetto delle Ricorrenze.
     *
     * @param ctx                           Contesto da cui parte l'activity
     * @param html                          HTML ottenuto dall'API.
     * @param selectedEnvironment           Ambiente utilizzato.
     */
    private static void startActivity3DSRicorrenze(Context ctx, String html, EnvironmentUtils.Environment selectedEnvironment, ParcelUtils.RicorrenzeCaller ricorrenzeCaller) {
        Intent intent = new Intent(ctx, Activity3DSecure.class);
        intent.putExtra("html", html);
        intent.putExtra("SELECTED_ENVIRONMENT", selectedEnvironment);
        intent.putExtra("HP_CALLER", ricorrenzeCaller);
        // Hands over the current static Ricorrenze.ricorrenze object, so that static field must be
        // set before a recurring 3DS reply is handled.
        intent.putExtra("ActivityRicorrenze", Ricorrenze.ricorrenze);
        ctx.startActivity(intent);
    }
}
