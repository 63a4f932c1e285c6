package it.evroza.xpay.Models.WebApi.Responses.BackOffice;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Classe usata come modello per rappresentare i dati contenuti nella risposta del servizio Xpay -> Api, "Situazione Ordine"
 * La struttura di questa risposta è uguale a quella di Report Ordini.
 */

public class ApiSituazioneOrdineResponse extends ApiBaseResponse {

    /**
     * Uses the same "report" key and Report type as ApiReportOrdiniResponse, so a change to one
     * should be matched in the other.
     */
    @SerializedName("report")
    private Report[] reports;

    //Costruttore
    public ApiSituazioneOrdineResponse(String result, String operationId, String timeStamp, String mac) {
        super(result, operationId, timeStamp, mac);
    }


    //Getter
    public Report[] getReports() {
        // Null until filled, because the constructor leaves the field unset.
        return this.reports;
    }
}
