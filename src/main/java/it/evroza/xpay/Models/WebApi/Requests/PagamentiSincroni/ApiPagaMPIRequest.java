/*
 * Gson request model for a payment that carries a nonce instead of card data, alongside the
 * transaction code, amount and currency. The alias goes to ApiBaseRequest.
 */
package it.evroza.xpay.Models.WebApi.Requests.PagamentiSincroni;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiPagaMPIRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @SerializedName("codiceTransazione")
    private String codTrans;

    @MacParameter(priority = 3)
    @SerializedName("importo")
    private long amount;

    @MacParameter(priority = 4)
    @SerializedName("divisa")
    private int currency;

    /**
     * Serialized as xpayNonce and taken as a plain string; the constructor does not check it.
     */
    @MacParameter(priority = 5)
    @SerializedName("xpayNonce")
    private String nonce;

    public ApiPagaMPIRequest(String alias, String codTrans, long amount, int currency, String nonce) {
        super(alias);
        this.codTrans = codTrans;
        this.amount = amount;
        this.currency = currency;
        this.nonce = nonce;
    }

    public String getCodTrans() {
        return codTrans;
    }

    public long getAmount() {
        return amount;
    }

    public int getCurrency() {
        return currency;
    }

    public String getNonce() {
        return nonce;
    }
}
