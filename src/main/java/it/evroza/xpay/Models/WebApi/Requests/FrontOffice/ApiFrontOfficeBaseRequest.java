/*
 * Shared state for front-office payment requests: a client type, an alias sent as apiKey, a
 * timestamp, the MAC, and extra parameters sent as parametriAggiuntivi. Subclasses supply the
 * transaction code and the form-encoded body through getCodTrans and getPostUrl.
 * ApiFrontOfficeQPRequest stores its MAC through setMac, whereas ApiFrontOfficeXPRequest keeps its
 * own mac and extraKeys fields. The package-private constructor limits subclasses to this package.
 */
package it.evroza.xpay.Models.WebApi.Requests.FrontOffice;

import it.evroza.xpay.Utils.XPayLogger;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public abstract class ApiFrontOfficeBaseRequest {

    final String UTF_8 = "UTF-8";

    @SerializedName("clientType")
    private String clientType = "YOUR_CLIENT_TYPE_ID";

    @MacParameter(priority = 100000)
    @SerializedName("timeStamp")
    private String timeStamp;

    @MacParameter(priority = 1)
    @SerializedName("apiKey")
    private String alias;

    @SerializedName("mac")
    private String mac;

    @SerializedName("parametriAggiuntivi")
    private HashMap<String, String> extraKeys;

    /**
     * The timestamp is taken here in epoch milliseconds. extraKeys starts as an empty map, so
     * addExtraKey never needs a null check.
     */
    ApiFrontOfficeBaseRequest(String alias) {
        timeStamp = String.valueOf(System.currentTimeMillis());
        this.alias = alias;

        extraKeys = new HashMap<>();
    }

    public void setMac(String mac) {
        XPayLogger.logInfo("Calculated MAC for FrontOffice: " + mac);

        this.mac = mac;
    }

    public void addExtraKey(String key, String value) {
        extraKeys.put(key, value);
    }

    public String getAlias() {
        return alias;
    }

    public String getClientType() {
        return clientType;
    }

    public abstract String getCodTrans();

    public HashMap<String, String> getExtraKeys() {
        return extraKeys;
    }

    public String getMac() {
        return mac;
    }

    public abstract String getPostUrl();

    public String getTimeStamp() {
        return timeStamp;
    }

}
