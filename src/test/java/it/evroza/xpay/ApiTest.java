package it.evroza.xpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import it.evroza.xpay.Models.Card;
import it.evroza.xpay.Models.WebApi.Requests.BackOffice.ApiSituazioneOrdineRequest;
import it.evroza.xpay.Models.WebApi.Requests.ControlliSicurezza.ApiAggiungiBlackListRequest;
import it.evroza.xpay.Models.WebApi.Requests.ControlliSicurezza.ApiControllaBlackListRequest;
import it.evroza.xpay.Models.WebApi.Requests.PagamentiSincroni.ApiPagaSSLRequest;
import it.evroza.xpay.Models.WebApi.Responses.BackOffice.ApiSituazioneOrdineResponse;
import it.evroza.xpay.Models.WebApi.Responses.ControlliSicurezza.ApiAggiungiBlackListResponse;
import it.evroza.xpay.Models.WebApi.Responses.ControlliSicurezza.ApiControllaBlackListResponse;
import it.evroza.xpay.Models.WebApi.Responses.PagamentiSincroni.ApiPagaSSLResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xpay.GatewayServer;

/** X2: the JSON APIs, signed both ways, against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    @Test
    public void paymentIsRefusedAndTheOrderAndBlackListAnswerWhatTheGatewayHolds() throws Exception {
        GatewayServer gateway = GatewayServer.start();
        XPay x = new XPay(Robolectric.buildActivity(Activity.class).setup().get(), "SECRET_SDK_TEST");
        x.BackOffice.setDomain(gateway.url());
        String order = "ORD-" + System.nanoTime();

        Result<ApiPagaSSLResponse> pay = new Result<>();
        x.PagamentiSincroni.pagaSSL(new ApiPagaSSLRequest("ALIAS_SDK_TEST", order, 1250, 978, new Card("4111111111111111", 12, 2099, "123")), pay);
        assertEquals("116", pay.get().error.getError().getCode());

        Result<ApiSituazioneOrdineResponse> status = new Result<>();
        x.BackOffice.situazioneOrdine(new ApiSituazioneOrdineRequest("ALIAS_SDK_TEST", order), status);
        assertEquals("NEGATO", status.get().ok.getReports()[0].getStatus());

        Result<ApiAggiungiBlackListResponse> add = new Result<>();
        x.ControlliSicurezza.aggiungiBlackList(new ApiAggiungiBlackListRequest("ALIAS_SDK_TEST", "EMAIL", order + "@example.invalid", "test"), add);
        assertNull(add.get().error);
        Result<ApiControllaBlackListResponse> check = new Result<>();
        x.ControlliSicurezza.controllaBlackList(new ApiControllaBlackListRequest("ALIAS_SDK_TEST", "EMAIL", order + "@example.invalid"), check);
        assertEquals("test", check.get().ok.getBlackListElements()[0].getDescription());
    }
}
