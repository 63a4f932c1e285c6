/*
 * Gson request model that pairs a contract number with a transaction code and a group code, on top
 * of the alias passed to ApiBaseRequest.
 */
package it.evroza.xpay.Models.WebApi.Requests.GestioneContratti;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiContrattoDaPOSFisicoRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @SerializedName("numeroContratto")
    private String nContract;

    @MacParameter(priority = 3)
    @SerializedName("codiceTransazione")
    private String codTrans;

    @SerializedName("codiceGruppo")
    private String groupCode;

    public ApiContrattoDaPOSFisicoRequest(String alias, String nContract, String codTrans, String groupCode) {
        super(alias);
        this.nContract = nContract;
        this.codTrans = codTrans;
        this.groupCode = groupCode;
    }

    public String getNContract() {
        return nContract;
    }

    public String getCodTrans() {
        return codTrans;
    }
}
