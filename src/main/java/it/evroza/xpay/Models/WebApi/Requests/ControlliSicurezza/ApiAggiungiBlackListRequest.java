package it.evroza.xpay.Models.WebApi.Requests.ControlliSicurezza;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import m3.c_2;

/**
 * Immutable request: all three fields are set once in the constructor and have no setters, and
 * their MAC priorities run 2, 3, 4 in declaration order.
 */
public class ApiAggiungiBlackListRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @c_2("tipo")
    private String type;

    @MacParameter(priority = 3)
    @c_2("valore")
    private String value;

    @MacParameter(priority = 4)
    @c_2("descrizione")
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
