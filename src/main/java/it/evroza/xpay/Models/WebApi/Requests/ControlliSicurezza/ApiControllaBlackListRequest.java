/*
 * Gson request model with a type and a value, serialized as tipo and valore. The api key goes to
 * the ApiBaseRequest constructor before the two fields are assigned.
 */
package it.evroza.xpay.Models.WebApi.Requests.ControlliSicurezza;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiControllaBlackListRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @SerializedName("tipo")
    private String type;

    @MacParameter(priority = 3)
    @SerializedName("valore")
    private String value;

    public ApiControllaBlackListRequest(String apiKey, String type, String value) {
        super(apiKey);
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
