package it.evroza.xpay.Models.WebApi.Responses.PrimiPagamentiRecurring;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

/** Model che definisce la response di Crea Nonce Primo Pagamento 3DS */
public class ApiCreaNoncePrimoPagamento3DSResponse extends ApiBaseResponse {

    /** Html restituito dall'API */
    @SerializedName("html")
    private String htmlFromApi;

    /** Nonce generato, usato nel calcolo del MAC */
    @MacParameter(priority = 3, skipIfNull = true)
    @SerializedName("xpayNonce")
    private String nonce;

    /** Costruttore */
    public ApiCreaNoncePrimoPagamento3DSResponse(String result, String operationId, String timeStamp, String xPayNonce, String mac) {
        // Beyond the base fields, only the nonce is set here. htmlFromApi stays null until it is
        // filled elsewhere, and a null xPayNonce leaves the nonce null.
        super(result, operationId, timeStamp, mac);
        this.nonce = xPayNonce;
    }

    /** Ritorna l'html restituito dall'API */
    public String getHtmlFromApi() {
        // This may be null, since the constructor never sets it.
        return htmlFromApi;
    }

    /** Nonce generato */
    public String getNonce() {
        return nonce;
    }
}
