/*
 * Gson request model that holds a contract number and a group code on top of the alias passed to
 * ApiBaseRequest.
 */
package it.evroza.xpay.Models.WebApi.Requests.GestioneContratti;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiAbilitaContrattoRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @SerializedName("numeroContratto")
    private String nContract;

    @SerializedName("codiceGruppo")
    private String groupCode;

    public ApiAbilitaContrattoRequest(String alias, String nContract, String groupCode) {
        super(alias);
        this.nContract = nContract;
        this.groupCode = groupCode;
    }

    public String getNContract() {
        return nContract;
    }
}
