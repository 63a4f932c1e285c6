/*
 * Abstract base for the web API request bodies. At construction it fills in the API key alias, a
 * millisecond timestamp, a fixed client type and an empty extra-parameter map. The MAC is set
 * afterwards through setMac. The alias carries MAC priority 1 and the timestamp 100000, which
 * leaves the range between them for subclass fields, which use 2 upward.
 */
package it.evroza.xpay.Models.WebApi.Requests;

import it.evroza.xpay.WebApi.Annotations.MacParameter;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public abstract class ApiBaseRequest {

    private static final String TAG = "XpaySDK";

    public HashMap<String, String> getExtraKeys() {
        return extraKeys;
    }

    @MacParameter(priority = 1)
    @SerializedName("apiKey")
    private String alias;

    @MacParameter(priority = 100_000)
    @SerializedName("timeStamp")
    private String timeStamp;

    @SerializedName("mac")
    private String mac;

    @SerializedName("clientType")
    private String clientType;

    @SerializedName("parametriAggiuntivi")
    private HashMap<String, String> extraKeys;

    /**
     * Entries go into the map serialized as "parametriAggiuntivi"; adding a repeated key replaces
     * the earlier value.
     */
    public void addExtraKey(String key, String value) {
        extraKeys.put(key, value);
    }

    protected ApiBaseRequest(String alias) {
        this.clientType = "YOUR_CLIENT_TYPE_ID";
        // The timestamp is fixed when the request object is built, not when it is sent.
        this.timeStamp = String.valueOf(System.currentTimeMillis());
        this.alias = alias;
        extraKeys = new HashMap<>();
    }

    public String getAlias() {
        return alias;
    }

    public String getMac() {
        return mac;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

}
