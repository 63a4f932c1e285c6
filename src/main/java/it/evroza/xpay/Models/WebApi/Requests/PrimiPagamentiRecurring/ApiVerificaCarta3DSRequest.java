/*
 * Gson request model that carries only a transaction code and a nonce on top of the alias passed
 * to ApiBaseRequest. It has no amount, currency or card.
 */
package it.evroza.xpay.Models.WebApi.Requests.PrimiPagamentiRecurring;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiVerificaCarta3DSRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @SerializedName("codiceTransazione")
    private String codTrans;

    @MacParameter(priority = 3)
    @SerializedName("xpayNonce")
    private String nonce;

    /**
     * Neither argument is checked; null values are stored as given.
     */
    public ApiVerificaCarta3DSRequest(String alias, String codTrans, String nonce) {
        super(alias);
        this.codTrans = codTrans;
        this.nonce = nonce;
    }

    public String getCodTrans() {
        return codTrans;
    }

    public String getNonce() {
        return nonce;
    }
}
