/*
 * Builds the 3-D Secure WebView client for whichever payment flow started this activity and
 * renders the HTML passed in the intent in a WebView the activity owns. The runtime type of the
 * HP_CALLER extra decides which parcelable extra is read and which constructor overload is used.
 * SELECTED_ENVIRONMENT decides between the plain client and the SSL-skip client. The client is
 * attached before the HTML is loaded, so it sees the page's first navigation.
 */
package it.evroza.xpay.webviews;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.evroza.xpay.Models.WebViewClients._3DSecureClients.Secure3DWebClient;
import it.evroza.xpay.Models.WebViewClients._3DSecureClients.Secure3DWebClientSSLSkip;
import it.evroza.xpay.Utils.APIUrls;
import it.evroza.xpay.Utils.EnvironmentUtils;
import it.evroza.xpay.Utils.HostedPayments.ParcelUtils;
import it.evroza.xpay.WebApi.Classes.HostedPayments;
import it.evroza.xpay.WebApi.Classes.PrimiPagamentiRecurring;
import it.evroza.xpay.WebApi.Classes.Ricorrenze;

/**
 * Shows the 3-D Secure page a nonce request returned. Only outside production is a certificate
 * error explained in a dialog (Secure3DWebClientSSLSkip); the page is not loaded either way.
 */
public class Activity3DSecure extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        // This compares the reference against the enum constant, so a missing extra (null) or any
        // environment other than PROD sets skip. Only an explicit PROD gets Secure3DWebClient.
        boolean skip = i.getSerializableExtra("SELECTED_ENVIRONMENT") != EnvironmentUtils.Environment.PROD;
        Object caller = i.getSerializableExtra("HP_CALLER");
        WebViewClient client;
        // The caller's type picks the flow. Each branch reads the parcelable under its own key and
        // passes the caller, cast to the matching type, to whichever client was chosen.
        if (caller instanceof ParcelUtils.HPCaller) {
            HostedPayments hp = i.getParcelableExtra("ActivityHP");
            client = skip ? new Secure3DWebClientSSLSkip(hp, this, (ParcelUtils.HPCaller) caller) : new Secure3DWebClient(hp, this, (ParcelUtils.HPCaller) caller);
        } else if (caller instanceof ParcelUtils.PrimiPagamentiCaller) {
            PrimiPagamentiRecurring pp = i.getParcelableExtra("ActivityPrimiPagamenti");
            client = skip ? new Secure3DWebClientSSLSkip(pp, this, (ParcelUtils.PrimiPagamentiCaller) caller) : new Secure3DWebClient(pp, this, (ParcelUtils.PrimiPagamentiCaller) caller);
        } else {
            // Every caller that is neither an HPCaller nor a PrimiPagamentiCaller lands here and
            // is cast to RicorrenzeCaller; a missing caller is one of them, and casting null
            // succeeds.
            Ricorrenze r = i.getParcelableExtra("ActivityRicorrenze");
            client = skip ? new Secure3DWebClientSSLSkip(r, this, (ParcelUtils.RicorrenzeCaller) caller) : new Secure3DWebClient(r, this, (ParcelUtils.RicorrenzeCaller) caller);
        }
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is attached before loadDataWithBaseURL, so the page's own navigations go
        // through it.
        webView.setWebViewClient(client);
        setContentView(webView);
        // APIUrls.BASE_DOMAIN is the base URL, so relative links and form actions in the HTML
        // resolve against that domain; the history URL is null.
        webView.loadDataWithBaseURL(APIUrls.BASE_DOMAIN, i.getStringExtra("html"), "text/html", "UTF-8", null);
    }
}
