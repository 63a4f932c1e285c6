/*
 * Holds a blacklist-addition request whose type, value and description Gson serializes as tipo,
 * valore and descrizione. Values are fixed at construction and exposed only through getters. The
 * API key goes to ApiBaseRequest, and the three fields carry MAC priorities 2 to 4.
 */
package it.evroza.xpay.Models.WebApi.Requests.ControlliSicurezza;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiAggiungiBlackListRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @SerializedName("tipo")
    private String type;

    @MacParameter(priority = 3)
    @SerializedName("valore")
    private String value;

    @MacParameter(priority = 4)
    @SerializedName("descrizione")
    private String description;

    public ApiAggiungiBlackListRequest(String apiKey, String type, String value, String description) {
        super(apiKey);

        this.type = type;
        this.value = value;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
