/*
 * Holds the fields of a request for a recurring-payment nonce, set once by the constructor and
 * then only read through getters. Every field has a SerializedName key for Gson. The MacParameter
 * fields run from priority 2 to 6, with groupCode at 6. resultUrl and expire have no MacParameter
 * mark.
 */
package it.evroza.xpay.Models.WebApi.Requests.Ricorrenze;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.Utils.GenericUtils;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiCreaNoncePagamentoRicorrente3DSRequest extends ApiBaseRequest {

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

    @SerializedName("urlRisposta")
    private String resultUrl = "https://sdk.xpay.it/result";


    @MacParameter(priority = 6)
    @SerializedName("codiceGruppo")
    private String groupCode;

    @SerializedName("scadenza")
    private String expire;


    public ApiCreaNoncePagamentoRicorrente3DSRequest(String alias, String nContract, String codTrans, long amount, int currency, int expireMonth, int expireYear, String groupCode) {
        super(alias);
        this.nContract = nContract;
        this.codTrans = codTrans;
        this.amount = amount;
        this.currency = currency;
        // The right operand is a String, so the int year is concatenated, not added: the year's
        // digits come first and the month text from addZeroToDate follows.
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

    public String getGroupCode() {
        return groupCode;
    }

    public String getExpire() {
        return expire;
    }

}
