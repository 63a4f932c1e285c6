package it.evroza.xpay.Models.WebApi.Responses.BackOffice;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Classe usata come modello per rappresentare i dati contenuti nella risposta del servizio Xpay -> Api, "Report Ordini"
 */

public class ApiReportOrdiniResponse extends ApiBaseResponse {

    /**
     * The constructor leaves this field unset, so it stays null until something else fills it.
     */
    @SerializedName("report")
    private Report[] reports;

    //Costruttore
    public ApiReportOrdiniResponse(String result, String operationId, String timeStamp, String mac) {
        super(result, operationId, timeStamp, mac);
    }

    //Getter
    public Report[] getReports() {
        // Returns the stored array itself, so changes made by the caller also show up here.
        return this.reports;
    }
}
