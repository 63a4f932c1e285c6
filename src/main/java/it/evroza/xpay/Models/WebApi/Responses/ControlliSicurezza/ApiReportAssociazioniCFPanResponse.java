package it.evroza.xpay.Models.WebApi.Responses.ControlliSicurezza;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Classe usata come modello per rappresentare i dati contenuti nella risposta del servizio Xpay -> Api, "Report Associazioni CF/Pan"
 * La struttura di questa risposta è uguale a quella di Controlla esistenza CF/Pan.
 */
public class ApiReportAssociazioniCFPanResponse extends ApiBaseResponse {

    /**
     * The constructor leaves this field unset, so getCfPans returns null until something else
     * fills it.
     */
    @SerializedName("cfpan")
    private CFPan[] cfPans;

    public ApiReportAssociazioniCFPanResponse(String result, String operationId, String timeStamp, String mac) {
        super(result, operationId, timeStamp, mac);
    }

    //Getter
    public CFPan[] getCfPans() {
        // Returns the stored array itself, not a copy.
        return this.cfPans;
    }
}
