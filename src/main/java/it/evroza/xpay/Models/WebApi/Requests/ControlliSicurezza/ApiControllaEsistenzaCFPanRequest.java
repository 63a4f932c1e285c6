/*
 * Carries a tax code, a PAN hash and a group code for a check request, which Gson serializes as
 * codiceFiscale, hashPan and codiceGruppo. The tax code and hash carry MAC priorities 2 and 3. The
 * group code has no @MacParameter mark, though it is still serialized.
 */
package it.evroza.xpay.Models.WebApi.Requests.ControlliSicurezza;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiControllaEsistenzaCFPanRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @SerializedName("codiceFiscale")
    private String taxCode;

    @MacParameter(priority = 3)
    @SerializedName("hashPan")
    private String hashPan;

    @SerializedName("codiceGruppo")
    private String groupCode;

    public ApiControllaEsistenzaCFPanRequest(String apiKey, String taxCode, String hashPan, String groupCode) {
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
