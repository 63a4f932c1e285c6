package it.evroza.xpay.Models.WebApi.Responses.GestioneContratti;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;

import com.google.gson.annotations.SerializedName;

/**
 * The constructor never assigns contractDetails, so getContractDetails returns null for an object
 * built with it.
 */
public class ApiDettagliContrattiResponse extends ApiBaseResponse {
    public ApiDettagliContrattiResponse(String result, String errorCode, String errorDescription, String mac) {
        super(result, errorCode, errorDescription, mac);
    }

    @SerializedName(value = "contratti")
    private ContractDetails[] contractDetails;

    public ContractDetails[] getContractDetails() {
        return contractDetails;
    }
}
