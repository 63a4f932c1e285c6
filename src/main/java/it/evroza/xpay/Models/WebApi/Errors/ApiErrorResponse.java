/*
 * Error response model that adds the deserialized "errore" object and a map of extra parameters to
 * the fields of ApiBaseResponse. The six-argument constructor chains through the five-argument
 * one, which passes result, operation id, timestamp and MAC to the base class. The single-argument
 * constructor sets only the error.
 */
package it.evroza.xpay.Models.WebApi.Errors;

import it.evroza.xpay.Models.Error;
import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class ApiErrorResponse extends ApiBaseResponse {

    @SerializedName("errore")
    private Error error;

    /**
     * Starts as an empty map, so getExtraParameters returns non-null unless the six-argument
     * constructor is given null.
     */
    private Map<String, String> extraParameters = new HashMap<>();

    public ApiErrorResponse(String result, String operationId, String timeStamp, String mac, Error error, HashMap<String, String> extraParameters) {
        this(result, operationId, timeStamp, mac, error);
        this.extraParameters = extraParameters;
    }

    public Map<String, String> getExtraParameters() {
        return extraParameters;
    }

    public ApiErrorResponse(String result, String operationId, String timeStamp, String mac, Error error) {
        super(result, operationId, timeStamp, mac);
        this.error = error;
    }

    /**
     * Relies on the base class's no-argument constructor, so none of the base response fields are
     * passed in.
     */
    public ApiErrorResponse(Error error) {
        this.error = error;
    }

    @Override
    public Error getError() {
        return error;
    }
}
