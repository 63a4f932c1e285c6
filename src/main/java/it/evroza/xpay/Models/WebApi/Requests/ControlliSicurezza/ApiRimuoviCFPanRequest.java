/*
 * Carries a tax code, PAN hash and group code for a removal request, using the same JSON names as
 * the existence check: codiceFiscale, hashPan, codiceGruppo. Only the tax code and hash are
 * MAC-marked, with priorities 2 and 3. The group code is serialized but not marked.
 */
package it.evroza.xpay.Models.WebApi.Requests.ControlliSicurezza;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiRimuoviCFPanRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @SerializedName("codiceFiscale")
    private String taxCode;

    @MacParameter(priority = 3)
    @SerializedName("hashPan")
    private String hashPan;

    @SerializedName("codiceGruppo")
    private String groupCode;

    public ApiRimuoviCFPanRequest(String apiKey, String taxCode, String hashPan, String groupCode) {
        super(apiKey);

        this.taxCode = taxCode;
        this.hashPan = hashPan;
        this.groupCode = groupCode;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getHashPan() {
        return hashPan;
    }

    public String getTaxCode() {
        return taxCode;
    }
}
