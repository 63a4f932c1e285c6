package it.evroza.xpay.Models.WebApi.Responses.BackOffice;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Classe usata come modello per rappresentare i dati contenuti nella risposta del servizio Xpay -> Api, "Report Paymail"
 */

public final class ApiReportPaymailResponse extends ApiBaseResponse {

    /**
     * The constructor never sets this field, so it is null until something else fills it.
     */
    @SerializedName("paymail")
    private List<PaymailLink> paymailLinks;

    //Costruttore
    public ApiReportPaymailResponse(String result, String operationId, String timeStamp, String mac) {
        super(result, operationId, timeStamp, mac);
    }

    //Getter
    public List<PaymailLink> getPaymailLinks() {
        // Returns the stored list itself, not a copy.
        return paymailLinks;
    }

}
