/*
 * Holds the fields shared by web API responses. result, operationId and timeStamp have
 * MacParameter priorities, while mac and error do not. isSuccess derives the outcome from result
 * alone.
 */
package it.evroza.xpay.Models.WebApi.Responses;

import it.evroza.xpay.Models.Error;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiBaseResponse {
    @MacParameter(priority = 1)
    @SerializedName("esito")
    private String result;

    @MacParameter(priority = 2)
    @SerializedName("idOperazione")
    private String operationId;

    /**
     * Its priority number is far above the 1 and 2 used by result and operationId.
     */
    @MacParameter(priority = 100000)
    @SerializedName("timeStamp")
    private String timeStamp;

    @SerializedName("mac")
    private String mac;

    @SerializedName("errore")
    private Error error;

    public ApiBaseResponse(String result, String operationId, String timeStamp, String mac) {
        this.result = result;
        this.operationId = operationId;
        this.timeStamp = timeStamp;
        this.mac = mac;
    }

    /**
     * Only the exact string "KO" counts as failure. A null result, or any other value such as
     * "OK", makes this return true.
     */
    public boolean isSuccess() {
        return !"KO".equals(this.result);
    }

    /**
     * Leaves every field null. Neither constructor ever sets error.
     */
    protected ApiBaseResponse() {
    }

    public Error getError() {
        return error;
    }

    public String getMac() {
        return mac;
    }

    public String getOperationId() {
        return operationId;
    }

    public String getResult() {
        return result;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
