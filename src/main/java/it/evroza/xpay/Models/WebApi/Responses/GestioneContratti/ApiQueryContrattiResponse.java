/*
 * Wraps a contract query result: the base response fields plus an array of Contract entries that
 * Gson reads from the JSON key "contratti".
 */
package it.evroza.xpay.Models.WebApi.Responses.GestioneContratti;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;

import com.google.gson.annotations.SerializedName;

public class ApiQueryContrattiResponse extends ApiBaseResponse {
    public ApiQueryContrattiResponse(String result, String operationId, String timeStamp, String mac) {
        super(result, operationId, timeStamp, mac);
    }

    @SerializedName(value = "contratti")
    private Contract[] contracts;

    /**
     * The array stays null if the JSON has no "contratti" key, because the constructor does not
     * set it.
     */
    public Contract[] getContracts() {
        return contracts;
    }
}
