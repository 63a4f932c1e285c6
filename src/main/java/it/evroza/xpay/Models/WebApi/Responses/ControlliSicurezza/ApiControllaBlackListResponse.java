package it.evroza.xpay.Models.WebApi.Responses.ControlliSicurezza;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Classe usata come modello per rappresentare i dati contenuti nella risposta del servizio Xpay -> Api, "Controlla BlackList"
 * La risposta di questo servizio ha la stessa struttura usata per Report BlackList!
 */

public class ApiControllaBlackListResponse extends ApiBaseResponse {

    /**
     * The constructor does not set this field, so the getter returns null until something else
     * fills it.
     */
    @SerializedName("blackList")
    private BlackListElement[] blackListElements;

    public ApiControllaBlackListResponse(String result, String operationId, String timeStamp, String mac) {
        super(result, operationId, timeStamp, mac);
    }

    //Getter
    public BlackListElement[] getBlackListElements() {
        // Returns the stored array itself, not a copy.
        return blackListElements;
    }
}
