/*
 * Carries a DCC check request made of a card number and an amount. The constructor alone sets
 * both, and they hold MacParameter priorities 2 and 3.
 */
package it.evroza.xpay.Models.WebApi.Requests.Varie;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiVerificaDCCRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @SerializedName("pan")
    private String pan;

    @MacParameter(priority = 3)
    @SerializedName("importo")
    private long amount;


    public ApiVerificaDCCRequest(String alias, String pan, long amount) {
        super(alias);
        this.pan = pan;
        this.amount = amount;
    }

    public long getAmount() {
        return amount;
    }

    public String getPan() {
        return pan;
    }

}
