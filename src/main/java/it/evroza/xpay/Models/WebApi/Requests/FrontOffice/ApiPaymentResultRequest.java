/*
 * Carries one transaction code for a payment-result request, serialized as codiceTransazione with
 * MAC priority 2. The final class has no setters, so the value is fixed at construction.
 */
package it.evroza.xpay.Models.WebApi.Requests.FrontOffice;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public final class ApiPaymentResultRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @SerializedName("codiceTransazione")
    private String codTrans;

    public ApiPaymentResultRequest(String apiKey, String codTrans) {
        super(apiKey);

        this.codTrans = codTrans;
    }

    public String getCodTrans() {
        return codTrans;
    }
}
