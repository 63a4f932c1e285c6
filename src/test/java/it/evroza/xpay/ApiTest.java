/*
 * Exercises XPay's JSON calls against a local GatewayServer: each call gets a Result callback, and
 * Result.get() runs the main looper until Volley delivers ok or error. Order numbers come from
 * System.nanoTime so each run creates orders and black-list entries the gateway has not seen.
 * Flows that need 3-D Secure call Result.confirm3DS between the call and get(), since the nonce
 * only reaches the callback after the SDK's secure page is submitted. Further tests check that
 * calls share one Volley queue, the MAC format, restoring the recurring flow from a Parcel, and
 * refusing a bad certificate on the secure page.
 */
package it.evroza.xpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Parcel;
import android.webkit.SslErrorHandler;

import com.android.volley.NetworkDispatcher;

import it.evroza.xpay.Models.Card;
import it.evroza.xpay.Models.WebApi.Requests.BackOffice.ApiSituazioneOrdineRequest;
import it.evroza.xpay.Models.WebApi.Requests.ControlliSicurezza.ApiAggiungiBlackListRequest;
import it.evroza.xpay.Models.WebApi.Requests.ControlliSicurezza.ApiControllaBlackListRequest;
import it.evroza.xpay.Models.WebApi.Requests.PagamentiSincroni.ApiPagaSSLRequest;
import it.evroza.xpay.Models.WebApi.Responses.BackOffice.ApiSituazioneOrdineResponse;
import it.evroza.xpay.Models.WebApi.Responses.ControlliSicurezza.ApiAggiungiBlackListResponse;
import it.evroza.xpay.Models.WebApi.Responses.ControlliSicurezza.ApiControllaBlackListResponse;
import it.evroza.xpay.Models.WebApi.Responses.PagamentiSincroni.ApiPagaSSLResponse;

import android.os.Looper;

import it.evroza.xpay.Models.WebApi.Requests.PrimiPagamentiRecurring.ApiCreaNoncePrimoPagamento3DSRequest;
import it.evroza.xpay.Models.WebApi.Requests.PrimiPagamentiRecurring.ApiPrimoPagamento3DSRequest;
import it.evroza.xpay.Models.WebApi.Requests.Ricorrenze.ApiCreaNoncePagamentoRicorrente3DSRequest;
import it.evroza.xpay.Models.WebApi.Requests.Ricorrenze.ApiPagamentoRicorrente3DSRequest;
import it.evroza.xpay.Models.WebApi.Responses.PrimiPagamentiRecurring.ApiCreaNoncePrimoPagamento3DSResponse;
import it.evroza.xpay.Models.WebApi.Responses.PrimiPagamentiRecurring.ApiPrimoPagamento3DSResponse;
import it.evroza.xpay.Models.WebApi.Responses.Ricorrenze.ApiCreaNoncePagamentoRicorrente3DSResponse;
import it.evroza.xpay.Models.WebApi.Responses.Ricorrenze.ApiPagamentoRicorrente3DSResponse;
import it.evroza.xpay.Models.WebViewClients._3DSecureClients.Secure3DWebClient;
import it.evroza.xpay.Models.WebViewClients._3DSecureClients.Secure3DWebClientSSLSkip;
import it.evroza.xpay.Utils.HostedPayments.ParcelUtils;
import it.evroza.xpay.WebApi.Annotations.MacGroup;
import it.evroza.xpay.WebApi.Classes.Ricorrenze;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import xpay.GatewayServer;

/** X2: the JSON APIs, signed both ways, against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    @Test
    public void paymentIsRefusedAndTheOrderAndBlackListAnswerWhatTheGatewayHolds() throws Exception {
        GatewayServer gateway = GatewayServer.start();
        XPay x = new XPay(Robolectric.buildActivity(Activity.class).setup().get(), "SECRET_SDK_TEST");
        x.BackOffice.setDomain(gateway.url());
        // Unique per run, so the order's status and the black-list entry derived from it match
        // only this call.
        String order = "ORD-" + System.nanoTime();

        Result<ApiPagaSSLResponse> pay = new Result<>();
        x.PagamentiSincroni.pagaSSL(new ApiPagaSSLRequest("ALIAS_SDK_TEST", order, 1250, 978, new Card("4111111111111111", 12, 2099, "123")), pay);
        // The payment answer arrives through error rather than ok, with gateway code 116.
        assertEquals("116", pay.get().error.getError().getCode());

        Result<ApiSituazioneOrdineResponse> status = new Result<>();
        x.BackOffice.situazioneOrdine(new ApiSituazioneOrdineRequest("ALIAS_SDK_TEST", order), status);
        // The gateway keeps the refused order, so the first report for it has status NEGATO.
        assertEquals("NEGATO", status.get().ok.getReports()[0].getStatus());

        Result<ApiAggiungiBlackListResponse> add = new Result<>();
        // The e-mail is built from the order, so the later check finds exactly this entry and its
        // description "test".
        x.ControlliSicurezza.aggiungiBlackList(new ApiAggiungiBlackListRequest("ALIAS_SDK_TEST", "EMAIL", order + "@example.invalid", "test"), add);
        // A successful add leaves error null; ok is not checked.
        assertNull(add.get().error);
        Result<ApiControllaBlackListResponse> check = new Result<>();
        x.ControlliSicurezza.controllaBlackList(new ApiControllaBlackListRequest("ALIAS_SDK_TEST", "EMAIL", order + "@example.invalid"), check);
        assertEquals("test", check.get().ok.getBlackListElements()[0].getDescription());
    }

    @Test
    public void firstAndRecurringNoncesPassThe3DSecurePageAndThePaymentsStayUnpaid() throws Exception {
        GatewayServer gateway = GatewayServer.start();
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        XPay x = new XPay(shop, "SECRET_SDK_TEST");
        x.BackOffice.setDomain(gateway.url());
        String order = "ORD-" + System.nanoTime();

        Result<ApiCreaNoncePrimoPagamento3DSResponse> first = new Result<>();
        x.PrimiPagamentiRecurring.creaNoncePrimoPagamento3DS(new ApiCreaNoncePrimoPagamento3DSRequest("ALIAS_SDK_TEST", "C-" + order, order, 1250, 978,
                new Card("4111111111111111", 12, 2099, "123"), "G1"), first);
        // Must come before first.get(): confirm3DS waits for the 3-D Secure activity, submits its
        // page to the gateway and hands the result URL to the web client, which then delivers the
        // nonce.
        Result.confirm3DS(shop, gateway);
        assertTrue(first.get().ok.getNonce().startsWith("NONCE-"));
        Result<ApiPrimoPagamento3DSResponse> firstPay = new Result<>();
        // first.ok is set by the get() above; the nonce is spent on the same order number.
        x.PrimiPagamentiRecurring.primoPagamento3DS(new ApiPrimoPagamento3DSRequest("ALIAS_SDK_TEST", order, 1250, 978, first.ok.getNonce()), firstPay);
        // Like the synchronous payment, the first payment ends with code 116 in error.
        assertEquals("116", firstPay.get().error.getError().getCode());

        Result<ApiCreaNoncePagamentoRicorrente3DSResponse> next = new Result<>();
        // The recurring nonce reuses the contract "C-" + order and group "G1" of the first
        // payment, under a new order order + "-2", with expiry but no card.
        x.Ricorrenze.creaNoncePagamentoRicorrente3DS(new ApiCreaNoncePagamentoRicorrente3DSRequest("ALIAS_SDK_TEST", "C-" + order, order + "-2", 1250, 978, 12, 2099, "G1"), next);
        Result.confirm3DS(shop, gateway);
        assertTrue(next.get().ok.getNonce().startsWith("NONCE-"));
        Result<ApiPagamentoRicorrente3DSResponse> nextPay = new Result<>();
        // The recurring payment must use the order the nonce was created for.
        x.Ricorrenze.pagamentoRicorrente3DS(new ApiPagamentoRicorrente3DSRequest("ALIAS_SDK_TEST", order + "-2", 1250, 978, next.ok.getNonce()), nextPay);
        assertEquals("116", nextPay.get().error.getError().getCode());
    }

    /**
     * Counts live NetworkDispatcher threads in the whole JVM; Volley starts its own set of these
     * for each RequestQueue it creates.
     */
    private static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void callsShareOneRequestQueue() throws Exception {
        GatewayServer gateway = GatewayServer.start();
        XPay x = new XPay(Robolectric.buildActivity(Activity.class).setup().get(), "SECRET_SDK_TEST");
        x.BackOffice.setDomain(gateway.url());
        Result<ApiSituazioneOrdineResponse> first = new Result<>(), second = new Result<>();
        x.BackOffice.situazioneOrdine(new ApiSituazioneOrdineRequest("ALIAS_SDK_TEST", "ORD-1"), first);
        first.get();
        // Counted after the first call has completed, so its queue and dispatchers already exist;
        // a second queue would raise the count.
        long threads = volleyThreads();
        x.BackOffice.situazioneOrdine(new ApiSituazioneOrdineRequest("ALIAS_SDK_TEST", "ORD-1"), second);
        second.get();
        assertEquals(threads, volleyThreads());
    }

    public static class Grouped {
        @MacGroup public Card card;
        public Card getCard() { return card; }
    }

    @Test
    public void macIsBase64OnOneLineAndSignsAnUnsetNestedObject() throws Exception {
        new XPay(Robolectric.buildActivity(Activity.class).setup().get(), "SECRET_SDK_TEST");
        // The MAC of an object whose grouped field is null is a 40-character string rather than a
        // failure.
        assertEquals(40, XPay.macConfig.getParametricMAC(new Grouped()).length());
        XPay.macConfig.setBase64Encode(true);
        // With Base64 encoding on, the MAC must be a single line with no newline.
        assertFalse(XPay.macConfig.getParametricMAC(new ApiSituazioneOrdineRequest("ALIAS_SDK_TEST", "ORD-1")).contains("\n"));
    }

    @Test
    public void recurringFlowComesBackFromAParcelInANewProcess() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Parcel parcel = Parcel.obtain();
        new Ricorrenze(page).writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the start of what writeToParcel wrote.
        parcel.setDataPosition(0);
        Ricorrenze.ricorrenze = null; // a new process
        Ricorrenze restored = Ricorrenze.CREATOR.createFromParcel(parcel);
        // The caller value selects the recurring-nonce branch; an esito=OK result URL must make
        // the client finish the page it was given.
        new Secure3DWebClient(restored, page, ParcelUtils.RicorrenzeCaller.API_CREA_NONCE_PAGA_RICO_3DS).shouldOverrideUrlLoading(null, "https://sdk.xpay.it/result?esito=OK");
        assertTrue(page.isFinishing());
    }

    @Test
    public void certificateErrorOnThe3DSecurePageIsNeverPassed() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] proceeded = {false};
        // The handler only records whether proceed was called; SSL_UNTRUSTED with an untrusted
        // issuer is the error shown on the secure page.
        new Secure3DWebClientSSLSkip(new Ricorrenze(page), page, ParcelUtils.RicorrenzeCaller.API_CREA_NONCE_PAGA_RICO_3DS).onReceivedSslError(null,
                new SslErrorHandler() { public void proceed() { proceeded[0] = true; } public void cancel() { } },
                new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("pay.example", "ca.example", "", "")));
        // Presses the negative button of the dialog the client shows, then idles the main looper
        // so the click's posted work runs before the check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(proceeded[0]);
    }
}
