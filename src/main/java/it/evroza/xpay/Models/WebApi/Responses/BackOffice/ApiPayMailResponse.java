package it.evroza.xpay.Models.WebApi.Responses.BackOffice;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Classe usata come modello per rappresentare i dati contenuti nella risposta del servizio Xpay -> Api, "Genera Link Paymail"
 */

public class ApiPayMailResponse extends ApiBaseResponse {

    /**
     * The constructor leaves this field unset, so getPayMailUrl returns null until something else
     * fills it.
     */
    @SerializedName("payMailUrl")
    private String payMailUrl;

    //Costruttore
    public ApiPayMailResponse(String result, String operationId, String timeStamp, String mac) {
        super(result, operationId, timeStamp, mac);
    }


    //Getter
    public String getPayMailUrl() {
        return this.payMailUrl;
    }
}
