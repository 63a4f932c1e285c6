package it.evroza.xpay.Models.WebApi.Responses.Ricorrenze;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

/**
 * Modello di response per l'API crea Nonce Pagamento Ricorrente 3DS
 */
public class ApiCreaNoncePagamentoRicorrente3DSResponse extends ApiBaseResponse {

    /** Costruttore */
    public ApiCreaNoncePagamentoRicorrente3DSResponse(String result, String operationId, String timeStamp, String xPayNonce, String mac) {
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

    /** Ritorna l'HTML restituito dall'API */
    public String getHtmlFromApi() {
        // This may be null, since the constructor never sets it.
        return htmlFromApi;
    }

    /** Nonce generato */
    public String getNonce() {
        return nonce;
    }

}
