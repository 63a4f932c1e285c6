/*
 * Runs the payment flow of a profile's payments list against local servers. pay opens the list
 * from the profile, presses the pay button of the second row, picks a method in the dialog and
 * returns the intent the list then starts. Each test lets the payment end without success, and
 * backToTheList brings the same list back to check the alert and that the row still offers
 * payment. pay must run before backToTheList, since it sets the list controller the latter uses.
 */
package it.het.gesosport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import braintree.BraintreeServer;
import it.evroza.xpay.webviews.ActivityFrontOfficeQP;
import xpay.GatewayServer;

/** A14: the unpaid row of the payments list paid by PayPal or by card, against the stand-ins: it stays unpaid. */
public class PaymentsTest extends AppTest {
    /**
     * Set by pay and read by backToTheList; it stays null until pay has run.
     */
    private ActivityController<GenericListActivity> list;

    /** The pay button of the unpaid row, then the method chosen in the dialog; returns what the app started. */
    private Intent pay(int method) throws Exception {
        ProfiloActivity profilo = profilo(true);
        profilo.findViewById(R.id.buttonPagamenti).performClick();
        list = open(profilo, GenericListActivity.class);
        GenericListActivity p = list.get();
        // Row index 1 is the second row of the list; its first generic button starts the payment
        // choice.
        row(p, 1).findViewById(R.id.buttonGeneric1).performClick();
        choose(p, method);
        // The activity may be started after work off the calling thread, so the test waits until
        // one is queued; peek leaves it queued and get then takes it.
        await(() -> shadowOf(p).peekNextStartedActivity() != null);
        return shadowOf(p).getNextStartedActivity();
    }

    private void backToTheList(String message) throws Exception {
        // Pause and resume, as when the user comes back from the payment screen; the asserts below
        // expect the outcome alert and the row text after this.
        list.pause().resume();
        assertEquals(message, alert(list.get()));
        // The button keeps the pay label, so the row was not marked as paid.
        assertEquals("EFFETTUA PAGAMENTO", text(row(list.get(), 1), R.id.buttonGeneric1));
    }

    @Test
    public void payPalCancelled() throws Exception {
        BraintreeServer.start();
        // the PayPal SDK also calls PayPal's own hosts (settings, device data): those connections stay on this machine
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI u) {
                return Collections.singletonList("127.0.0.1".equals(u.getHost()) ? Proxy.NO_PROXY
                        : new Proxy(u.getScheme().equals("socket") ? Proxy.Type.SOCKS : Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            // Failures to reach that proxy are expected, so they are ignored.
            public void connectFailed(URI u, SocketAddress a, IOException e) {
            }
        });
        // a browser on the device, for the PayPal page
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // An activity with a browsable VIEW filter for http gives the PayPal page an activity to
        // resolve to.
        shadowOf(pm).addActivityIfNotPresent(browser);
        shadowOf(pm).addIntentFilterForActivity(browser, web);

        // Method 0 is PayPal: only the first BraintreeServer.URL.length() characters of the
        // started URI are compared, and they must equal the server's URL.
        assertEquals(BraintreeServer.URL, pay(0).getData().toString().substring(0, BraintreeServer.URL.length()));
        backToTheList("Richiesta pagamento annullata!");
    }

    @Test
    public void cardNotPaid() throws Exception {
        GatewayServer gateway = GatewayServer.start();
        // Method 1 is the card: the intent pay returns builds the gateway's WebView activity
        // directly.
        ActivityController<ActivityFrontOfficeQP> page = Robolectric.buildActivity(ActivityFrontOfficeQP.class, pay(1)).setup();
        // The WebView is found as the first child of the content view.
        WebView web = (WebView) ((ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0);
        // Fetches the page the WebView last loaded, submits its form with "paga" and hands the
        // returned URL to the page's WebViewClient, as a navigation the WebView itself would make.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, gateway.submit(GatewayServer.get(shadowOf(web).getLastLoadedUrl()), "paga"));
        // Back closes the gateway page, so the list can report the failed payment.
        page.get().onBackPressed();
        backToTheList("Errore finalizzazione pagamento!\nErrore: Pagamento non eseguito");
    }
}
