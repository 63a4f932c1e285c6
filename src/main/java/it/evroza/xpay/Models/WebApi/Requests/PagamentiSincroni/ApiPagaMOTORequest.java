/*
 * Gson request model for a card payment: transaction code, amount, currency and raw card data,
 * with the alias passed to ApiBaseRequest. The card's pan, cvv and expiry are read once in the
 * constructor and sent as pan, cvv and scadenza.
 */
package it.evroza.xpay.Models.WebApi.Requests.PagamentiSincroni;

import it.evroza.xpay.Models.Card;
import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiPagaMOTORequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @SerializedName("codiceTransazione")
    private String codTrans;

    @MacParameter(priority = 3)
    @SerializedName("importo")
    private long amount;

    @MacParameter(priority = 4)
    @SerializedName("divisa")
    private int currency;

    @SerializedName("pan")
    private String pan;

    @SerializedName("cvv")
    private String cvc;

    @SerializedName("scadenza")
    private String expire;

    /**
     * The card must be non-null; a null card throws NullPointerException when getPan is called.
     */
    public ApiPagaMOTORequest(String alias, String codTrans, long amount, int currency, Card card) {
        super(alias);
        this.codTrans = codTrans;
        this.amount = amount;
        this.currency = currency;
        this.pan = card.getPan();
        this.cvc = card.getCvc();
        this.expire = card.getExpiry();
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
}
