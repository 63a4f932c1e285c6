/*
 * Gson request model that carries a transaction code, currency, amount and raw card data, plus a
 * fixed result URL sent as urlRisposta. The constructor passes the alias to ApiBaseRequest and
 * reads pan, cvv and expiry from the Card once, at construction.
 */
package it.evroza.xpay.Models.WebApi.Requests.HostedPayments;

import it.evroza.xpay.Models.Card;
import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiCreaNonceRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @SerializedName("codiceTransazione")
    private String codTrans;

    @MacParameter(priority = 3)
    @SerializedName("divisa")
    private int currency;

    @MacParameter(priority = 4)
    @SerializedName("importo")
    private long amount;

    @SerializedName("pan")
    private String pan;

    @SerializedName("cvv")
    private String cvc;

    @SerializedName("scadenza")
    private String expire;

    /**
     * A constant initializer, not a constructor argument, so every instance sends the same URL.
     */
    @SerializedName("urlRisposta")
    private String resultUrl = "https://sdk.xpay.it/result";

    /**
     * The card must be non-null; a null card throws NullPointerException when its first getter is
     * called.
     */
    public ApiCreaNonceRequest(String alias, String codTrans, long amount, int currency, Card card) {
        super(alias);
        this.codTrans = codTrans;
        this.currency = currency;
        this.amount = amount;
        this.pan = card.getPan();
        this.cvc = card.getCvc();
        this.expire = card.getExpiry();
    }

    public String getCodTrans() {
        return codTrans;
    }

    public int getCurrency() {
        return currency;
    }

    public long getAmount() {
        return amount;
    }
}
