package it.evroza.xpay.Models.WebApi.Responses.PrimiPagamentiRecurring;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

/**
 * Model per la response di Crea Nonce Verifica Carta
 */
public class ApiCreaNonceVerificaCartaResponse extends ApiBaseResponse {
    /** Costruttore */
    public ApiCreaNonceVerificaCartaResponse(String result, String operationId, String timeStamp, String xPayNonce, String mac) {
        // Beyond the base fields, only the nonce is set here. htmlFromApi stays null until it is
        // filled elsewhere, and a null xPayNonce leaves the nonce null.
        super(result, operationId, timeStamp, mac);
        this.nonce = xPayNonce;
    }

    /** Html restituito dall'API */
    @SerializedName("html")
    private String htmlFromApi;

    /** Nonce generato, usato nel calcolo del MAC */
    @MacParameter(priority = 3, skipIfNull = true)
    @SerializedName("xpayNonce")
    private String nonce;

    /** htmlFromApi */
    public String getHtmlFromApi() {
        // This may be null, since the constructor never sets it.
        return htmlFromApi;
    }

    /** Nonce generato */
    public String getNonce() {
        return nonce;
    }
}
