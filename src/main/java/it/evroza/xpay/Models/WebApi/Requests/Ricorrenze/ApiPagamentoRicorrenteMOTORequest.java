/*
 * Carries a recurring payment made of a contract number, transaction code, amount, currency and
 * expiry, with no group code. These five fields have MacParameter priorities 2 to 6. The
 * constructor fixes the values, which are only read back afterwards.
 */
package it.evroza.xpay.Models.WebApi.Requests.Ricorrenze;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.Utils.GenericUtils;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiPagamentoRicorrenteMOTORequest extends ApiBaseRequest {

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


    public ApiPagamentoRicorrenteMOTORequest(String alias, String nContract, String codTrans, long amount, int currency, int expireMonth, int expireYear) {
        super(alias);
        this.nContract = nContract;
        this.codTrans = codTrans;
        this.amount = amount;
        this.currency = currency;
        // expire is the year followed by addZeroToDate's result for the month. Because int plus
        // String concatenates, a year of 2027 always contributes the leading text "2027".
        this.expire = expireYear + GenericUtils.addZeroToDate(String.valueOf(expireMonth));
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


}
