/*
 * Accounting request body carrying a transaction code, a currency and an amount. Each is tagged as
 * a MAC parameter with priorities 2, 3 and 4, so they sit between the base alias and timestamp.
 */
package it.evroza.xpay.Models.WebApi.Requests.BackOffice;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiContabilizzaRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @SerializedName("codiceTransazione")
    private String codTrans;

    @MacParameter(priority = 3)
    @SerializedName("divisa")
    private int currency;

    @MacParameter(priority = 4)
    @SerializedName("importo")
    private int amount;

    /**
     * Takes amount before currency, while ApiStornaRequest takes currency first. Both are int, so
     * swapped arguments still compile.
     */
    public ApiContabilizzaRequest(String alias, String codTrans, int amount, int currency) {
        super(alias);
        this.codTrans = codTrans;
        this.currency = currency;
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public String getCodTrans() {
        return codTrans;
    }

    public int getCurrency() {
        return currency;
    }
}
