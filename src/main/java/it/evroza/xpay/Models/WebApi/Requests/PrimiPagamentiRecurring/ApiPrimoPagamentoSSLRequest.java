/*
 * Gson request model that joins a contract number, an order (transaction code, amount, currency),
 * a group code and raw card data. It has no result URL. The alias goes to ApiBaseRequest, and the
 * card's pan, cvv and expiry are read once in the constructor.
 */
package it.evroza.xpay.Models.WebApi.Requests.PrimiPagamentiRecurring;

import it.evroza.xpay.Models.Card;
import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiPrimoPagamentoSSLRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @SerializedName("numeroContratto")
    private String nContract;

    @MacParameter(priority = 3)
    @SerializedName("codiceTransazione")
    private String codTrans;

    @MacParameter(priority = 4)
    @SerializedName("importo")
    private long amount;

    @MacParameter(priority = 5)
    @SerializedName("divisa")
    private int currency;

    @MacParameter(priority = 6)
    @SerializedName("codiceGruppo")
    private String groupCode;

    @SerializedName("pan")
    private String pan;

    @SerializedName("cvv")
    private String cvc;

    @SerializedName("scadenza")
    private String expire;

    /**
     * The constructor takes card before groupCode, unlike the field order. A null card throws
     * NullPointerException at getPan.
     */
    public ApiPrimoPagamentoSSLRequest(String alias, String nContract, String codTrans, long amount, int currency, Card card, String groupCode) {
        super(alias);
        this.nContract = nContract;
        this.codTrans = codTrans;
        this.amount = amount;
        this.currency = currency;
        this.groupCode = groupCode;
        this.pan = card.getPan();
        this.cvc = card.getCvc();
        this.expire = card.getExpiry();
    }

    public String getNContract() {
        return nContract;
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

    public String getGroupCode() {
        return groupCode;
    }
}
