package it.evroza.xpay.Models.WebApi.Requests.Varie;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import m3.c_2;

/**
 * Both fields have priorities, pan at 2 and amount at 3. This request has no currency field.
 */
public class ApiVerificaDCCRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @c_2("pan")
    private String pan;

    @MacParameter(priority = 3)
    @c_2("importo")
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
