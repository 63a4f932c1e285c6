package it.evroza.xpay.Models.WebApi.Requests.FrontOffice;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import m3.c_2;

/**
 * The class is final and adds only the transaction code, at MAC priority 2, to the base request.
 */
public final class ApiPaymentResultRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @c_2("codiceTransazione")
    private String codTrans;

    public ApiPaymentResultRequest(String apiKey, String codTrans) {
        super(apiKey);

        this.codTrans = codTrans;
    }

    public String getCodTrans() {
        return codTrans;
    }
}
