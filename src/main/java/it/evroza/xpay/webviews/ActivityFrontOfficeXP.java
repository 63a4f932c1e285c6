/*
 * Runs the XP hosted payment page in a WebView the activity owns. onCreate builds an
 * ApiFrontOfficeXPRequest from the intent's extras and loads it from the dispatcher. The
 * WebViewClient hands the result address to onResult and load errors to error(). The done flag is
 * shared by error, onResult and onBackPressed so that frontOfficeXPCallback receives a single
 * outcome. After that the activity finishes, or, with the navigation extra, stays on a one-line
 * result page.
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
import it.evroza.xpay.Models.WebApi.Requests.FrontOffice.ApiFrontOfficeXPRequest;
import it.evroza.xpay.Models.WebApi.Responses.FrontOffice.ApiFrontOfficeXPResponse;
import it.evroza.xpay.Parameters.FrontOffice.FrontOfficeParametersXP;
import it.evroza.xpay.Utils.APIUrls;
import it.evroza.xpay.Utils.Exceptions.MacException;
import it.evroza.xpay.WebApi.Classes.FrontOffice;
import it.evroza.xpay.WebApi.Utils.ApiRequestUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosted payment page (XP form) in a WebView. The result comes back on
 * FrontOfficeParametersXP.CHROME_RESULT_URL; its MAC is checked, then RESPONSE ANNULLO calls
 * onCancel and any other RESPONSE onConfirm. A wrong MAC ends in onError.
 */
public class ActivityFrontOfficeXP extends Activity {
    /**
     * These parameters fill named response fields. Any other query parameter of the result address
     * goes into the response's extra map.
     */
    private static final List<String> RESULT_KEYS = Arrays.asList("TERMINAL_ID", "TRANSACTION_ID", "RESPONSE", "AUTH_CODE", "CURRENCY", "AMOUNT", "MAC", "EMAIL", "LANGUAGE");

    private FrontOffice frontOffice;
    private WebView webView;
    /**
     * Marks that an outcome has been reported. error and onBackPressed set it as they report, and
     * onResult sets it only after the MAC passes.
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
                // Only the result address is intercepted and kept from loading; all other pages
                // load normally.
                if (!url.startsWith(FrontOfficeParametersXP.CHROME_RESULT_URL))
                    return false;
                onResult(Uri.parse(url));
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Every load error ends the page through error(), which finishes even when an
                // outcome was already sent.
                error(String.valueOf(errorCode), description);
            }
        });
        setContentView(webView);
        try {
            // AMOUNT arrives as a string and is parsed here. A missing or non-numeric value throws
            // and is reported by the catch as MAC_ERROR; a missing CURRENCY becomes 0.
            ApiFrontOfficeXPRequest request = new ApiFrontOfficeXPRequest(i.getStringExtra("TERMINAL_ID"), i.getStringExtra("TRANSACTION_ID"),
                    i.getStringExtra("ACTION_CODE"), Long.parseLong(i.getStringExtra("AMOUNT")), i.getIntExtra("CURRENCY", 0),
                    i.getStringExtra("LANGUAGE"), i.getStringExtra("NOTIFICATION_URL"), i.getStringExtra("VERSION_CODE"), i.getStringExtra("EMAIL"),
                    i.getStringExtra("CO_PLATFORM"), i.getStringExtra("ORDER_DESC"), i.getStringExtra("MESSAGE_TYPE"));
            Map<String, String> extraKeys = (Map<String, String>) i.getSerializableExtra("extraKeys");
            if (extraKeys != null)
                for (Map.Entry<String, String> e : extraKeys.entrySet())
                    request.addExtraKey(e.getKey(), e.getValue());
            // The request's parameters become the query string of the dispatcher URL under
            // BASE_DOMAIN.
            webView.loadUrl(APIUrls.BASE_DOMAIN + "/ecomm/ecomm/DispatcherServlet?" + request.getPostUrl());
        } catch (Exception e) {
            // Every exception while building the request is reported as MAC_ERROR with the
            // exception's message.
            error("MAC_ERROR", e.getMessage());
        }
    }

    /**
     * Reports onError only when no outcome was sent yet, and always finishes. For example, a load
     * error after a successful result only closes the activity.
     */
    private void error(String code, String message) {
        if (!done) {
            done = true;
            frontOffice.frontOfficeXPCallback.onError(new ApiErrorResponse(new Error(code, message)));
        }
        finish();
    }

    private void onResult(Uri uri) {
        // Unlike the QP page, done is not set here before the MAC check. A failing check sets it
        // through error(), and a passing one sets it below.
        if (done)
            return;
        HashMap<String, String> extra = new HashMap<>();
        for (String name : uri.getQueryParameterNames())
            if (!RESULT_KEYS.contains(name))
                extra.put(name, uri.getQueryParameter(name));
        // The terminal id fills two constructor arguments, the first and the one just before the
        // extra map.
        String terminalId = uri.getQueryParameter("TERMINAL_ID");
        // An absent or empty CURRENCY becomes 0; otherwise it is parsed as an int.
        String currency = uri.getQueryParameter("CURRENCY");
        ApiFrontOfficeXPResponse response = new ApiFrontOfficeXPResponse(terminalId, uri.getQueryParameter("TRANSACTION_ID"),
                uri.getQueryParameter("RESPONSE"), uri.getQueryParameter("AUTH_CODE"), null, null,
                currency == null || currency.isEmpty() ? 0 : Integer.parseInt(currency), null, uri.getQueryParameter("AMOUNT"),
                null, null, null, null, uri.getQueryParameter("MAC"), uri.getQueryParameter("EMAIL"), uri.getQueryParameter("LANGUAGE"), terminalId, extra);
        try {
            // A wrong MAC ends in onError and finish. No cancel or confirm is sent for that
            // result.
            if (!ApiRequestUtils.isMacValidFrontOffice(response)) {
                error("MAC_ERROR", "Mac non valido!");
                return;
            }
        } catch (MacException e) {
            error("MAC_ERROR", e.getMessage());
            return;
        }
        // Done is set before the callbacks, so a Back pressed during or after them sends no
        // cancel.
        done = true;
        if ("ANNULLO".equals(response.getResponse()))
            frontOffice.frontOfficeXPCallback.onCancel(response);
        else
            frontOffice.frontOfficeXPCallback.onConfirm(response);
        // With navigation, only the escaped RESPONSE value is shown, and Back then closes the
        // page.
        if (getIntent().getBooleanExtra("navigation", false))
            webView.loadDataWithBaseURL(null, "<h3>" + TextUtils.htmlEncode(response.getResponse()) + "</h3>", "text/html", "UTF-8", null);
        else
            finish();
    }

    /**
     * Leaving the page before its result cancels the payment.
     */
    @Override
    public void onBackPressed() {
        // Before any outcome, Back reports a cancel built from the starting extras with RESPONSE
        // ANNULLO and an empty extra map.
        if (!done) {
            done = true;
            Intent i = getIntent();
            frontOffice.frontOfficeXPCallback.onCancel(new ApiFrontOfficeXPResponse(i.getStringExtra("TERMINAL_ID"), i.getStringExtra("TRANSACTION_ID"),
                    "ANNULLO", null, null, null, i.getIntExtra("CURRENCY", 0), null, i.getStringExtra("AMOUNT"), null, null, null, null, null,
                    i.getStringExtra("EMAIL"), i.getStringExtra("LANGUAGE"), i.getStringExtra("TERMINAL_ID"), new HashMap<>()));
        }
        // The superclass closes the activity whether or not a cancel was sent.
        super.onBackPressed();
    }
}
