/*
 * Opens hosted payment pages from a shop activity and completes them against a local
 * GatewayServer. payOnPage builds the activity the SDK started, submits its loaded page through
 * the gateway, and feeds the returned redirect, optionally altered, back to the page's
 * WebViewClient, which calls the callback stored in result. The Custom Tab part registers a fake
 * browser so the SDK can bind a tab service; the test captures the tab callback and signals the
 * tab as hidden. Forging esito=OK in the redirect is expected to fail the response's MAC check.
 */
package it.evroza.xpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsService;

import it.evroza.xpay.CallBacks.FrontOfficeCallbackChrome;
import it.evroza.xpay.CallBacks.FrontOfficeCallbackQP;
import it.evroza.xpay.CallBacks.FrontOfficeCallbackXP;
import it.evroza.xpay.Models.WebApi.Errors.ApiErrorResponse;
import it.evroza.xpay.Models.WebApi.Requests.FrontOffice.ApiFrontOfficeQPRequest;
import it.evroza.xpay.Models.WebApi.Requests.FrontOffice.ApiFrontOfficeXPRequest;
import it.evroza.xpay.Models.WebApi.Responses.FrontOffice.ApiFrontOfficeQPResponse;
import it.evroza.xpay.Models.WebApi.Responses.FrontOffice.ApiFrontOfficeXPResponse;
import it.evroza.xpay.Utils.EnvironmentUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import xpay.GatewayServer;

/** X1: the hosted payment pages (WebView and Custom Tab) against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FrontOfficeTest {
    private GatewayServer gateway;
    private Activity shop;
    private XPay xPay;
    /**
     * Slot 0 holds the WebView flow's response, slot 1 the Custom Tab flow's, so the two callbacks
     * in one test do not overwrite each other.
     */
    private final Object[] result = new Object[2];
    /**
     * Per test instance; the Custom Tab order appends "C" so it differs from the WebView order.
     */
    private final String order = "ORD-" + System.nanoTime();

    @Before
    public void setUp() throws Exception {
        gateway = GatewayServer.start();
        shop = Robolectric.buildActivity(Activity.class).setup().get();
        xPay = new XPay(shop, "SECRET_SDK_TEST");
        xPay.FrontOffice.setEnvironment(EnvironmentUtils.Environment.TEST);
    }

    /** The page the SDK opened, paid (or cancelled) by the user; returns the SDK's activity. */
    private Activity payOnPage(Class<? extends Activity> type, String button, String tamper) throws Exception {
        // Builds the SDK's page from the intent the shop last started; calling this before the SDK
        // has started one fails here.
        Activity page = Robolectric.buildActivity(type, shadowOf(shop).getNextStartedActivity()).setup().get();
        // The SDK's WebView is the first child of the content view.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // Submits the page the WebView loaded, pressing button, and returns the redirect location
        // the gateway answers with.
        String location = gateway.submit(GatewayServer.get(shadowOf(web).getLastLoadedUrl()), button);
        // Passing "esito=KO" as tamper leaves the location unchanged; any other value forges the
        // result. The client must intercept the URL (return true).
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, location.replace("esito=KO", tamper)));
        return page;
    }

    @Test
    public void hostedPagesEndUnpaid() throws Exception {
        ApiFrontOfficeXPRequest request = new ApiFrontOfficeXPRequest("ALIAS_SDK_TEST", order, "PAY", 1250, 978, "ITA", "", "1", "a@example.invalid", "SDK", "Quota", "PAY");
        xPay.FrontOffice.paga(request, false, new FrontOfficeCallbackXP() {
            public void onConfirm(ApiFrontOfficeXPResponse r) { result[0] = r; }
            public void onCancel(ApiFrontOfficeXPResponse r) { }
            public void onError(ApiErrorResponse e) { }
        });
        // The page finishes once the result URL is handled.
        assertTrue(payOnPage(it.evroza.xpay.webviews.ActivityFrontOfficeXP.class, "paga", "esito=KO").isFinishing());
        assertEquals("KO", ((ApiFrontOfficeXPResponse) result[0]).getResponse());

        // the same page in a Custom Tab of a browser; the result is asked for when the tab is hidden
        ICustomTabsCallback[] tab = new ICustomTabsCallback[1];
        // One package answers both the http VIEW intent and the custom tabs service intent, so the
        // SDK finds a browser that supports tabs.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Tabs");
        ResolveInfo view = new ResolveInfo(), service = new ResolveInfo();
        view.activityInfo = new android.content.pm.ActivityInfo();
        view.activityInfo.packageName = browser.getPackageName();
        view.activityInfo.name = "Main";
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = browser.getPackageName();
        service.serviceInfo.name = browser.getClassName();
        shadowOf(shop.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), view);
        shadowOf(shop.getPackageManager()).addResolveInfoForIntent(new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(browser.getPackageName()), service);
        // bindService to the browser component returns this stub, which accepts every session.
        shadowOf(shop.getApplication()).setComponentNameAndServiceForBindService(browser, new ICustomTabsService.Stub() {
            public boolean warmup(long f) { return true; }
            // Keeps the SDK's callback so the test can send it navigation events later; both
            // session methods store it.
            public boolean newSession(ICustomTabsCallback c) { tab[0] = c; return true; }
            public boolean newSessionWithExtras(ICustomTabsCallback c, Bundle b) { tab[0] = c; return true; }
            public boolean mayLaunchUrl(ICustomTabsCallback c, Uri u, Bundle b, List<Bundle> l) { return true; }
            public Bundle extraCommand(String s, Bundle b) { return null; }
            public boolean updateVisuals(ICustomTabsCallback c, Bundle b) { return false; }
            public boolean requestPostMessageChannel(ICustomTabsCallback c, Uri u) { return false; }
            public boolean requestPostMessageChannelWithExtras(ICustomTabsCallback c, Uri u, Bundle b) { return false; }
            public int postMessage(ICustomTabsCallback c, String s, Bundle b) { return 0; }
            public boolean validateRelationship(ICustomTabsCallback c, int r, Uri u, Bundle b) { return false; }
            public boolean receiveFile(ICustomTabsCallback c, Uri u, int p, Bundle b) { return false; }
        });
        ApiFrontOfficeQPRequest qp = new ApiFrontOfficeQPRequest("ALIAS_SDK_TEST", order + "C", "EUR", 990);
        xPay.FrontOffice.pagaChrome(qp, new FrontOfficeCallbackChrome() {
            public void onConfirm(ApiFrontOfficeQPResponse r) { result[1] = r; }
            public void onConfirm(ApiFrontOfficeXPResponse r) { }
            public void onError(ApiErrorResponse e) { }
        });
        // Lets the posted bind and session work run so the tab's launch intent is started.
        shadowOf(Looper.getMainLooper()).idle();
        // The tab's URL is submitted directly to the gateway, as a browser would, since no WebView
        // is involved.
        gateway.submit(GatewayServer.get(shadowOf(shop).getNextStartedActivity().getDataString()), "paga");
        // tab[0] is null unless the SDK opened a session, in which case this line throws.
        tab[0].onNavigationEvent(CustomTabsCallback.TAB_HIDDEN, null);
        // The result comes from a network call after the hidden event, so the looper is run until
        // slot 1 is filled.
        Result.await(() -> result[1] != null);
        assertEquals("KO", ((ApiFrontOfficeQPResponse) result[1]).getResult());
    }

    @Test
    public void forgedResultFailsTheMacCheck() throws Exception {
        xPay.FrontOffice.paga(new ApiFrontOfficeQPRequest("ALIAS_SDK_TEST", order, "EUR", 1250), false, new FrontOfficeCallbackQP() {
            public void onConfirm(ApiFrontOfficeQPResponse r) { result[0] = r; }
            public void onCancel(ApiFrontOfficeQPResponse r) { }
            public void onError(ApiErrorResponse e) { }
        });
        // Replaces esito=KO with esito=OK in the gateway's redirect, so the MAC no longer matches
        // the parameters.
        payOnPage(it.evroza.xpay.webviews.ActivityFrontOfficeQP.class, "paga", "esito=OK");
        ApiFrontOfficeQPResponse r = (ApiFrontOfficeQPResponse) result[0];
        // The callback still gets onConfirm, but with an invalid response carrying MAC_ERROR.
        assertFalse(r.isValid());
        assertEquals("MAC_ERROR", r.getError().getCode());
    }
}
