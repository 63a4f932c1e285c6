/*
 * Carries a no-show payment request, set entirely in the constructor and read back through
 * getters. Its fields match those of the nonce request except the fixed URL, but here expire holds
 * MacParameter priority 6 and groupCode has no MacParameter mark.
 */
package it.evroza.xpay.Models.WebApi.Requests.Ricorrenze;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.Utils.GenericUtils;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiPagamentoNoShowRequest extends ApiBaseRequest {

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
    @SerializedName("scadenza")
    private String expire;

    /**
     * Serialized with the request but, unlike the five fields above it, given no MacParameter
     * priority.
     */
    @SerializedName("codiceGruppo")
    private String groupCode;


    public ApiPagamentoNoShowRequest(String alias, String nContract, String codTrans, long amount, int currency, int expireMonth, int expireYear, String groupCode) {
        super(alias);
        this.nContract = nContract;
        this.codTrans = codTrans;
        this.amount = amount;
        this.currency = currency;
        // The year's text comes first and the month string returned by addZeroToDate follows it.
        // An int plus a String concatenates, so nothing is summed.
        this.expire = expireYear + GenericUtils.addZeroToDate(String.valueOf(expireMonth));
        this.groupCode = groupCode;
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


    public String getExpire() {
        return expire;
    }


    public String getGroupCode() {
        return groupCode;
    }
}
