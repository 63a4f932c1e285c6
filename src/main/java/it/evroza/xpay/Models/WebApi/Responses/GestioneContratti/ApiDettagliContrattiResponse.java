/*
 * Wraps a contract-details query result: the base response fields plus an array of ContractDetails
 * that Gson reads from the "contratti" key.
 */
package it.evroza.xpay.Models.WebApi.Responses.GestioneContratti;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;

import com.google.gson.annotations.SerializedName;

public class ApiDettagliContrattiResponse extends ApiBaseResponse {
    public ApiDettagliContrattiResponse(String result, String operationId, String timeStamp, String mac) {
        super(result, operationId, timeStamp, mac);
    }

    @SerializedName(value = "contratti")
    private ContractDetails[] contractDetails;

    /**
     * The constructor never assigns the array, so it is null unless the JSON held "contratti". The
     * array is returned as stored.
     */
    public ContractDetails[] getContractDetails() {
        return contractDetails;
    }
}
