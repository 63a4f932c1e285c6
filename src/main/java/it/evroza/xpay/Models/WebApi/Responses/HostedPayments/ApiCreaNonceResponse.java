/*
 * Holds the reply to a nonce-creation call: the base response fields, the nonce read from
 * "xpayNonce" and an HTML string read from "html".
 */
package it.evroza.xpay.Models.WebApi.Responses.HostedPayments;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiCreaNonceResponse extends ApiBaseResponse {
    public ApiCreaNonceResponse(String result, String operationId, String timeStamp, String nonce, String mac) {
        super(result, operationId, timeStamp, mac);
        this.nonce = nonce;
    }

    /**
     * Third in MAC order, and skipped when null.
     */
    @MacParameter(priority = 3, skipIfNull = true)
    @SerializedName(value = "xpayNonce")
    private String nonce;

    /**
     * Not MAC-annotated and never set by the constructor; only Gson fills it.
     */
    @SerializedName(value = "html")
    private String htmlFromApi;

    public String getHtmlFromApi() {
        return htmlFromApi;
    }

    public String getNonce() {
        return nonce;
    }
}
