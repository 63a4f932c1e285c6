package it.evroza.xpay.Models.WebApi.Responses.GestioneContratti;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;

import m3.c_2;

/**
 * The constructor never assigns contractDetails, so getContractDetails returns null for an object
 * built with it.
 */
public class ApiDettagliContrattiResponse extends ApiBaseResponse {
    public ApiDettagliContrattiResponse(String result, String errorCode, String errorDescription, String mac) {
        super(result, errorCode, errorDescription, mac);
    }

    @c_2(value = "contratti")
    private ContractDetails[] contractDetails;

    public ContractDetails[] getContractDetails() {
        return contractDetails;
    }
}
