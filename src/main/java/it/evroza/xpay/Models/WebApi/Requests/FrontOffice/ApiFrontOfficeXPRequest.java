/*
 * Builds the full front-office payment request, keyed by terminal ID, and renders it as a
 * URL-encoded form body. The constructor copies its arguments, pads the amount into a digit
 * string, computes the MAC from XPay.macConfig, and only then creates the extra-key map. The class
 * declares its own mac and extraKeys fields, which hide those of ApiFrontOfficeBaseRequest.
 * getMac, getExtraKeys and addExtraKey are overridden so every read and write goes to these
 * subclass copies, and the base setMac is never called.
 */
package it.evroza.xpay.Models.WebApi.Requests.FrontOffice;

import it.evroza.xpay.Parameters.FrontOffice.FrontOfficeParametersXP;
import it.evroza.xpay.Utils.XPayLogger;
import it.evroza.xpay.WebApi.Annotations.MacParameter;
import it.evroza.xpay.WebApi.Annotations.MacParameterBaseExclusion;
import it.evroza.xpay.XPay;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

@MacParameterBaseExclusion
public class ApiFrontOfficeXPRequest extends ApiFrontOfficeBaseRequest {

    private static final String TAG = ApiFrontOfficeXPRequest.class.getSimpleName();

    /**
     * Priority numbers do not follow declaration order: terminal ID 1, transaction ID 2, amount 3,
     * currency 4, version code 5, CO platform 6, action code 7, email 8. Language, notification
     * URL, order description and message type carry none.
     */
    @MacParameter(priority = 1)
    @SerializedName("TERMINAL_ID")
    private String terminalId;

    @MacParameter(priority = 2)
    @SerializedName("TRANSACTION_ID")
    private String transId;

    @MacParameter(priority = 7)
    @SerializedName("ACTION_CODE")
    private String actionCode;

    @MacParameter(priority = 4)
    @SerializedName("CURRENCY")
    private int currency;

    @MacParameter(priority = 3)
    @SerializedName("AMOUNT")
    private String amount;

    @SerializedName("LANGUAGE")
    private String language;

    @SerializedName("NOTIFICATION_URL")
    private String notificationUrl;

    @MacParameter(priority = 5)
    @SerializedName("VERSION_CODE")
    private String versCode;

    @MacParameter(priority = 8)
    @SerializedName("EMAIL")
    private String email;

    @MacParameter(priority = 6)
    @SerializedName("CO_PLATFORM")
    private String coPlatform;

    @SerializedName("ORDER_DESC")
    private String orderDesc;

    @SerializedName("MESSAGE_TYPE")
    private String msgType;

    @SerializedName("MAC")
    private String mac;

    @SerializedName("parametriAggiuntivi")
    private HashMap<String, String> extraKeys;

    public ApiFrontOfficeXPRequest(String terminalId, String transId, String actionCode, long amount, int currency,
                                   String language, String notificationUrl, String versCode, String email, String coPlatform,
                                   String orderDesc, String msgType) throws UnsupportedEncodingException {
        // The terminal ID doubles as the base alias, so getAlias returns it.
        super(terminalId);

        this.terminalId = terminalId;
        this.transId = transId;
        this.actionCode = actionCode;
        this.currency = currency;
        // Left-pad the amount with zeros to nine digits
        this.amount = ("000000000" + amount).substring(Math.min(9, String.valueOf(amount).length()));
        this.language = language;
        this.notificationUrl = notificationUrl;
        this.versCode = versCode;
        this.email = email;
        this.coPlatform = coPlatform;
        this.orderDesc = orderDesc;
        this.msgType = msgType;

        // Computed after every field is assigned but before the subclass extraKeys exists, so the
        // MAC input holds no extra keys. Keys added later are sent in the body without being
        // covered.
        mac = XPay.macConfig.getParametricMAC(this);

        extraKeys = new HashMap<>();
    }

    @Override
    public String getPostUrl() {
        try {
            // Each string field is UTF-8 encoded. URLEncoder.encode throws a NullPointerException
            // on null, so every string constructor argument must be non-null for this method to
            // return.
            String clientType = URLEncoder.encode(getClientType(), UTF_8);
            String encTerminalId = URLEncoder.encode(terminalId, UTF_8);
            String encTransId = URLEncoder.encode(transId, UTF_8);
            // This local shadows the field and is appended as a plain integer without encoding.
            int currency = this.currency;
            String encAmount = URLEncoder.encode(amount, UTF_8);
            String encMac = URLEncoder.encode(mac, UTF_8);
            String encActionCode = URLEncoder.encode(actionCode, UTF_8);
            String encLanguage = URLEncoder.encode(language, UTF_8);
            String encNotifyUrl = URLEncoder.encode(notificationUrl, UTF_8);
            String encVersCode = URLEncoder.encode(versCode, UTF_8);
            String encEmail = URLEncoder.encode(email, UTF_8);
            String encCoPlatform = URLEncoder.encode(coPlatform, UTF_8);
            String encOrderDesc = URLEncoder.encode(orderDesc, UTF_8);
            String encMsgType = URLEncoder.encode(msgType, UTF_8);

            // The result, annulment and error URLs all reuse
            // FrontOfficeParametersXP.CHROME_RESULT_URL.
            String finalURL = "clientType=" + clientType +
                    "&TERMINAL_ID=" + encTerminalId +
                    "&TRANSACTION_ID=" + encTransId +
                    "&CURRENCY=" + currency +
                    "&AMOUNT=" + encAmount +
                    "&MAC=" + encMac +
                    "&ACTION_CODE=" + encActionCode +
                    "&LANGUAGE=" + encLanguage +
                    "&NOTIFICATION_URL=" + encNotifyUrl +
                    "&VERSION_CODE=" + encVersCode +
                    "&EMAIL=" + encEmail +
                    "&CO_PLATFORM=" + encCoPlatform +
                    "&ORDER_DESC=" + encOrderDesc +
                    "&MESSAGE_TYPE=" + encMsgType +
                    "&CHROME_RESULT_URL=" + URLEncoder.encode(FrontOfficeParametersXP.CHROME_RESULT_URL, UTF_8) +
                    "&ANNULMENT_URL=" + URLEncoder.encode(FrontOfficeParametersXP.CHROME_RESULT_URL, UTF_8) +
                    "&ERROR_URL=" + URLEncoder.encode(FrontOfficeParametersXP.CHROME_RESULT_URL, UTF_8);

            // Extra keys follow in unspecified HashMap order, and only their values are encoded.
            if (extraKeys != null && extraKeys.size() > 0) {
                for (Map.Entry<String, String> entry : extraKeys.entrySet()) {
                    finalURL += "&" + entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), UTF_8);
                }
            }

            return finalURL;
        } catch (UnsupportedEncodingException ue) {
            XPayLogger.logError(ue.getMessage());

            // Null signals the encoding failure to the caller, which must check for it.
            return null;
        }
    }

    @Override
    public void addExtraKey(String key, String value) {
        extraKeys.put(key, value);
    }

    public String getActionCode() {
        return actionCode;
    }

    public String getAmount() {
        return amount;
    }

    public String getCoPlatform() {
        return coPlatform;
    }

    @Override
    public String getCodTrans() {
        return transId;
    }

    public int getCurrency() {
        return currency;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public HashMap<String, String> getExtraKeys() {
        return extraKeys;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public String getMac() {
        return mac;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getNotificationUrl() {
        return notificationUrl;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTransId() {
        return transId;
    }

    public String getVersCode() {
        return versCode;
    }
}
