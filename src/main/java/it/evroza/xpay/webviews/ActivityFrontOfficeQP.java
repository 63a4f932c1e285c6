/*
 * Runs the QP hosted payment page in a WebView the activity owns. onCreate turns the intent extras
 * into an ApiFrontOfficeQPRequest and loads it from the dispatcher. The WebViewClient sends the
 * result address to onResult and sends load errors to onError. The done flag, read and set only
 * through end(), is shared by the error path, onResult and onBackPressed, so the FrontOffice's
 * frontOfficeQPCallback gets a single outcome however these events interleave.
 */
package it.evroza.xpay.webviews;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.evroza.xpay.Models.Error;
import it.evroza.xpay.Models.WebApi.Errors.ApiErrorResponse;
import it.evroza.xpay.Models.WebApi.Requests.FrontOffice.ApiFrontOfficeQPRequest;
import it.evroza.xpay.Models.WebApi.Responses.FrontOffice.ApiFrontOfficeQPResponse;
import it.evroza.xpay.Utils.APIUrls;
import it.evroza.xpay.Utils.Exceptions.MacException;
import it.evroza.xpay.WebApi.Classes.FrontOffice;
import it.evroza.xpay.WebApi.Utils.ApiRequestUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosted payment page (QP form) in a WebView. The page ends by going to the request's url or
 * url_back; the SDK reads the result from that address's parameters, checks its MAC and calls the
 * FrontOffice's callback: onCancel for esito ANNULLO, otherwise onConfirm (a response with a wrong
 * MAC is invalidated and carries a MAC_ERROR). With "navigation" the result is shown until Back.
 */
public class ActivityFrontOfficeQP extends Activity {
    /**
     * Any navigation whose URL starts with this prefix is the page's result; it is parsed here and
     * never requested.
     */
    private static final String RESULT_URL = "https://sdk.xpay.it/";
    /**
     * These parameters become response fields or the error. Every other query parameter is copied
     * into the response's extra map.
     */
    private static final List<String> RESULT_KEYS = Arrays.asList("alias", "importo", "codTrans", "divisa", "brand", "mac", "esito", "data", "orario", "codAut", "codiceEsito", "messaggio");

    private FrontOffice frontOffice;
    private WebView webView;
    /**
     * Set by the first terminal event: a load error, a build failure, a result or Back. It stays
     * true for the rest of the activity's life.
     */
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        frontOffice = i.getParcelableExtra("ActivityCaller");
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every other page itself. Returning true
                // for the result address keeps it from being fetched.
                if (!url.startsWith(RESULT_URL))
                    return false;
                onResult(Uri.parse(url));
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the first terminal event reports onError. The activity still finishes on
                // every load error, even after a result was already delivered.
                if (end())
                    frontOffice.frontOfficeQPCallback.onError(new ApiErrorResponse(new Error(String.valueOf(errorCode), description)));
                finish();
            }
        });
        setContentView(webView);
        try {
            // A missing importo defaults to 0. Building the request or its URL may throw, which is
            // handled in the catch below.
            ApiFrontOfficeQPRequest request = new ApiFrontOfficeQPRequest(i.getStringExtra("alias"), i.getStringExtra("codTrans"), i.getStringExtra("divisa"), i.getLongExtra("importo", 0));
            // Each entry of the optional map is added as an extra key of the request; a missing
            // extra adds none.
            Map<String, String> extraKeys = (Map<String, String>) i.getSerializableExtra("extraKeys");
            if (extraKeys != null)
                for (Map.Entry<String, String> e : extraKeys.entrySet())
                    request.addExtraKey(e.getKey(), e.getValue());
            // The request's parameters become the query string of the dispatcher URL under
            // BASE_DOMAIN.
            webView.loadUrl(APIUrls.BASE_DOMAIN + "/ecomm/ecomm/DispatcherServlet?" + request.getPostUrl());
        } catch (Exception e) {
            // Every exception while building the request is reported with code MAC_ERROR and the
            // exception's message, then the activity finishes.
            if (end())
                frontOffice.frontOfficeQPCallback.onError(new ApiErrorResponse(new Error("MAC_ERROR", e.getMessage())));
            finish();
        }
    }

    /**
     * Returns true only on its first call and marks the activity done. For example, a result
     * followed by Back: onResult gets true and reports, while onBackPressed gets false and sends
     * no cancel.
     */
    private boolean end() {
        boolean first = !done;
        done = true;
        return first;
    }

    private void onResult(Uri uri) {
        // Done is claimed before the MAC check, so a later Back or load error adds no second
        // callback even when this result turns out to be invalid.
        if (!end())
            return;
        // Unknown parameters are kept, so the page can return merchant-specific fields; each one
        // takes the value returned by getQueryParameter for its name.
        HashMap<String, String> extra = new HashMap<>();
        for (String name : uri.getQueryParameterNames())
            if (!RESULT_KEYS.contains(name))
                extra.put(name, uri.getQueryParameter(name));
        // An absent or empty importo falls back to the amount the activity was started with. For
        // example, no importo and an extra of 1500 gives 1500.
        String amount = uri.getQueryParameter("importo");
        ApiFrontOfficeQPResponse response = new ApiFrontOfficeQPResponse(uri.getQueryParameter("alias"),
                amount == null || amount.isEmpty() ? getIntent().getLongExtra("importo", 0) : Long.parseLong(amount),
                uri.getQueryParameter("codTrans"), uri.getQueryParameter("divisa"), uri.getQueryParameter("brand"),
                uri.getQueryParameter("mac"), uri.getQueryParameter("esito"), uri.getQueryParameter("data"),
                uri.getQueryParameter("orario"), uri.getQueryParameter("codAut"), extra);
        try {
            // Only a response whose MAC checks out can carry the server's messaggio as its error,
            // under code codiceEsito. A wrong MAC overwrites that with MAC_ERROR, and the callback
            // is still chosen by the result.
            if (!ApiRequestUtils.isMacValidFrontOffice(response)) {
                response.invalidateResponse();
                response.setError(new Error("MAC_ERROR", "Mac non valido!"));
            } else if (uri.getQueryParameter("messaggio") != null)
                response.setError(new Error(uri.getQueryParameter("codiceEsito"), uri.getQueryParameter("messaggio")));
        } catch (MacException e) {
            // When the MAC cannot be computed at all, only onError is sent; neither onCancel nor
            // onConfirm follows.
            frontOffice.frontOfficeQPCallback.onError(new ApiErrorResponse(new Error("MAC_ERROR", e.getMessage())));
            finish();
            return;
        }
        // ANNULLO is the only result that means cancel; any other value, including null, goes to
        // onConfirm.
        if ("ANNULLO".equals(response.getResult()))
            frontOffice.frontOfficeQPCallback.onCancel(response);
        else
            frontOffice.frontOfficeQPCallback.onConfirm(response);
        // With navigation the page stays open on one escaped heading, for example result X with
        // error message M becomes X: M, until the user presses Back; otherwise the activity
        // finishes at once.
        if (getIntent().getBooleanExtra("navigation", false))
            webView.loadDataWithBaseURL(null, "<h3>" + TextUtils.htmlEncode(response.getResult() + (response.getError() != null ? ": " + response.getError().getMessage() : "")) + "</h3>", "text/html", "UTF-8", null);
        else
            finish();
    }

    /**
     * Leaving the page before its result cancels the payment.
     */
    @Override
    public void onBackPressed() {
        // Only before any result does Back report a cancel. The response is built from the
        // starting extras, with esito ANNULLO, null gateway fields and an empty extra map.
        if (end()) {
            Intent i = getIntent();
            frontOffice.frontOfficeQPCallback.onCancel(new ApiFrontOfficeQPResponse(i.getStringExtra("alias"), i.getLongExtra("importo", 0),
                    i.getStringExtra("codTrans"), i.getStringExtra("divisa"), null, null, "ANNULLO", null, null, null, new HashMap<>()));
        }
        // The superclass finishes the activity in both cases, so Back always closes the page.
        super.onBackPressed();
    }
}
