/*
 * Builds a quick-payment front-office request from alias, transaction code, currency and amount,
 * computes its MAC at construction, and renders everything as a URL-encoded form body through
 * getPostUrl. The MAC comes from XPay.macConfig once the three fields are set. Extra keys added
 * later are sent in the body but were not part of the MAC input.
 */
package it.evroza.xpay.Models.WebApi.Requests.FrontOffice;

import it.evroza.xpay.Utils.XPayLogger;
import it.evroza.xpay.WebApi.Annotations.MacParameter;
import it.evroza.xpay.WebApi.Annotations.MacParameterBaseExclusion;
import it.evroza.xpay.XPay;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

@MacParameterBaseExclusion
public class ApiFrontOfficeQPRequest extends ApiFrontOfficeBaseRequest {

    private static final String TAG = ApiFrontOfficeQPRequest.class.getSimpleName();

    @MacParameter(priority = 1)
    @SerializedName("codTrans")
    private String codTrans;

    @MacParameter(priority = 2)
    @SerializedName("divisa")
    private String currency;

    @MacParameter(priority = 3)
    @SerializedName("importo")
    private long amount;

    public ApiFrontOfficeQPRequest(String alias, String codTrans, String currency, long amount) throws UnsupportedEncodingException {
        super(alias);

        this.codTrans = codTrans;
        this.currency = currency;
        this.amount = amount;

        // getParametricMAC receives this object, so it must run after the three fields are
        // assigned; earlier, it would be given null strings and a zero amount.
        setMac(XPay.macConfig.getParametricMAC(this));
    }

    @Override
    public String getPostUrl() {
        try {
            // The amount is appended as a raw long with no encoding, so 1250 becomes importo=1250.
            // url and url_back both point at the same fixed SDK address.
            String finalURL = "clientType=" + URLEncoder.encode(getClientType(), UTF_8) +
                    "&alias=" + URLEncoder.encode(getAlias(), UTF_8) +
                    "&codTrans=" + URLEncoder.encode(codTrans, UTF_8) +
                    "&divisa=" + URLEncoder.encode(currency, UTF_8) +
                    "&importo=" + amount +
                    "&mac=" + URLEncoder.encode(getMac(), UTF_8) +
                    "&url=" + URLEncoder.encode("https://sdk.xpay.it/", UTF_8) +
                    "&url_back=" + URLEncoder.encode("https://sdk.xpay.it/", UTF_8);

            // Extra keys follow in HashMap order, which is unspecified. Only values are
            // URL-encoded, so keys must already be valid in a query string.
            if (getExtraKeys() != null && getExtraKeys().size() > 0) {
                for (Map.Entry<String, String> entry : getExtraKeys().entrySet()) {
                    finalURL += "&" + entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), UTF_8);
                }
            }

            return finalURL;
        } catch (UnsupportedEncodingException ue) {
            XPayLogger.logError(ue.getMessage());

            // Returns null instead of throwing, so callers must check the result.
            return null;
        }
    }

    public long getAmount() {
        return amount;
    }

    @Override
    public String getCodTrans() {
        return codTrans;
    }

    public String getCurrency() {
        return currency;
    }
}
