package it.evroza.xpay.Models.WebApi.Responses.FrontOffice;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;

import l3.d_2;

import m3.c_2;

public final class ApiPaymentResultResponse extends ApiBaseResponse {
    @c_2("queryString")
    private String payment;

    public ApiPaymentResultResponse(String result, String errorCode, String errorDescription, String payment, String mac) {
        super(result, errorCode, errorDescription, mac);
        this.payment = payment;
    }

    /**
     * Both getters read the same payment string; nothing is cached, so each call builds a new d_2
     * and runs it again.
     */
    public ApiFrontOfficeQPResponse getPaymentQP() {
        return new d_2().h(payment, ApiFrontOfficeQPResponse.class);
    }

    public ApiFrontOfficeXPResponse getPaymentXP() {
        return new d_2().h(payment, ApiFrontOfficeXPResponse.class);
    }
}
