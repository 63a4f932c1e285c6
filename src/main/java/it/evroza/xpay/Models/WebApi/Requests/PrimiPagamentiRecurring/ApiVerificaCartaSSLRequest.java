/*
 * Gson request model that pairs a contract number and a transaction code with a group code and raw
 * card data, without an amount, currency or result URL. The alias goes to ApiBaseRequest.
 */
package it.evroza.xpay.Models.WebApi.Requests.PrimiPagamentiRecurring;

import it.evroza.xpay.Models.Card;
import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiVerificaCartaSSLRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @SerializedName("numeroContratto")
    private String nContract;

    @MacParameter(priority = 3)
    @SerializedName("codiceTransazione")
    private String codTrans;

    @MacParameter(priority = 4)
    @SerializedName("codiceGruppo")
    private String groupCode;

    @SerializedName("pan")
    private String pan;

    @SerializedName("cvv")
    private String cvc;

    @SerializedName("scadenza")
    private String expire;

    /**
     * The card values are read once here; a null card throws NullPointerException at getPan.
     */
    public ApiVerificaCartaSSLRequest(String alias, String nContract, String codTrans, Card card, String groupCode) {
        super(alias);
        this.nContract = nContract;
        this.codTrans = codTrans;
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

    public String getGroupCode() {
        return groupCode;
    }
}
