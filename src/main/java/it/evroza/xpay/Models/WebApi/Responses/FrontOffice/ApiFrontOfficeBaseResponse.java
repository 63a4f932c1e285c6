package it.evroza.xpay.Models.WebApi.Responses.FrontOffice;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the hosted-page results: the MAC they carry.
 */
public class ApiFrontOfficeBaseResponse {
    @SerializedName("mac")
    private String mac;

    public ApiFrontOfficeBaseResponse(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
