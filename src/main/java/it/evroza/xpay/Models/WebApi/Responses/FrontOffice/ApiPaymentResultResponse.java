package it.evroza.xpay.Models.WebApi.Responses.FrontOffice;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public final class ApiPaymentResultResponse extends ApiBaseResponse {
    @SerializedName("queryString")
    private String payment;

    public ApiPaymentResultResponse(String result, String operationId, String timeStamp, String payment, String mac) {
        super(result, operationId, timeStamp, mac);
        this.payment = payment;
    }

    /**
     * Both getters read the same payment string; nothing is cached, so each call builds a new Gson
     * and runs it again.
     */
    public ApiFrontOfficeQPResponse getPaymentQP() {
        return new Gson().fromJson(payment, ApiFrontOfficeQPResponse.class);
    }

    public ApiFrontOfficeXPResponse getPaymentXP() {
        return new Gson().fromJson(payment, ApiFrontOfficeXPResponse.class);
    }
}
