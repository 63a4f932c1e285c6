/*
 * Gson request model that adds only a type, serialized as tipo, to the base request. The api key
 * goes to the ApiBaseRequest constructor.
 */
package it.evroza.xpay.Models.WebApi.Requests.ControlliSicurezza;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiReportBlackListRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @SerializedName("tipo")
    private String type;

    public ApiReportBlackListRequest(String apiKey, String type) {
        super(apiKey);
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
