/*
 * Carries type, value and group for an association report request, which Gson serializes as tipo,
 * valore and gruppo. Unlike the check and removal requests, all three fields here are MAC-marked,
 * with priorities 2 to 4. Values are fixed once the constructor has passed the API key to
 * ApiBaseRequest.
 */
package it.evroza.xpay.Models.WebApi.Requests.ControlliSicurezza;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiReportAssociazioniCFPanRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @SerializedName("tipo")
    private String type;

    @MacParameter(priority = 3)
    @SerializedName("valore")
    private String value;

    @MacParameter(priority = 4)
    @SerializedName("gruppo")
    private String group;

    public ApiReportAssociazioniCFPanRequest(String apiKey, String type, String value, String group) {
        super(apiKey);

        this.type = type;
        this.value = value;
        this.group = group;
    }

    public String getGroup() {
        return group;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
