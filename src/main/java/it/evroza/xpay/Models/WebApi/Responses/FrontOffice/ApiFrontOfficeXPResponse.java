/*
 * Holds the fields of a front-office transaction response, read by Gson from upper-case JSON keys
 * or built through the constructor, with mac passed up to the base response. Five fields carry
 * MacParameter priorities: merchantNumber (1), transactionId (2), response (3), amount (4) and
 * currency (5). The remaining fields have no SerializedName, so Gson fills them only from keys
 * spelled like the field names. Apart from plain getters, the one derived value is
 * getNumericAmount, which parses the amount string.
 */
package it.evroza.xpay.Models.WebApi.Responses.FrontOffice;

import it.evroza.xpay.WebApi.Annotations.MacParameter;

import java.util.Date;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class ApiFrontOfficeXPResponse extends ApiFrontOfficeBaseResponse {
    private String terminalId;
    @MacParameter(priority = 2)
    @SerializedName(value = "TRANSACTION_ID")
    private String transactionId;
    @MacParameter(priority = 3)
    @SerializedName(value = "RESPONSE")
    private String response;
    private String authCode;
    /**
     * Gson fills this Date from JSON with its default date handling, because no adapter is
     * attached here.
     */
    private Date transactionDate;
    private String cardType;
    @MacParameter(priority = 5)
    @SerializedName(value = "CURRENCY")
    private int currency;
    private String transactionType;
    @MacParameter(priority = 4)
    @SerializedName(value = "AMOUNT")
    private String amount;
    private String region;
    private String country;
    private String productType;
    private String liabilityShift;
    private String email;
    private String language;
    /**
     * The JSON key TERMINAL_ID fills this field, not terminalId. The terminalId field is read by
     * Gson only from a key spelled "terminalId", or set through the constructor.
     */
    @MacParameter(priority = 1)
    @SerializedName(value = "TERMINAL_ID")
    private String merchantNumber;
    private HashMap<String, String> extraParameters;

    public ApiFrontOfficeXPResponse(String terminalId,
                                    String transactionId,
                                    String response,
                                    String authCode,
                                    Date transactionDate,
                                    String cardType,
                                    int currency,
                                    String transactionType,
                                    String amount,
                                    String region,
                                    String country,
                                    String productType,
                                    String liabilityShift,
                                    String mac,
                                    String email,
                                    String language,
                                    String merchantNumber,
                                    HashMap<String, String> extraParameters) {
        super(mac);
        this.terminalId = terminalId;
        this.transactionId = transactionId;
        this.response = response;
        this.authCode = authCode;
        this.transactionDate = transactionDate;
        this.cardType = cardType;
        this.currency = currency;
        this.transactionType = transactionType;
        this.amount = amount;
        this.region = region;
        this.country = country;
        this.productType = productType;
        this.liabilityShift = liabilityShift;
        this.email = email;
        this.language = language;
        this.merchantNumber = merchantNumber;
        this.extraParameters = extraParameters;
    }

    public String getAmount() {
        return amount;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCountry() {
        return country;
    }

    public int getCurrency() {
        return currency;
    }

    public String getEmail() {
        return email;
    }

    public HashMap<String, String> getExtraParameters() {
        return extraParameters;
    }

    public String getLanguage() {
        return language;
    }

    public String getLiabilityShift() {
        return liabilityShift;
    }

    public String getMerchantNumber() {
        return merchantNumber;
    }

    /**
     * Long.parseLong requires plain decimal digits with an optional sign. "1500" gives 1500, while
     * null, "" or "15.00" throw NumberFormatException. The result is recomputed on every call and
     * never stored.
     */
    public long getNumericAmount() {
        return Long.parseLong(amount);
    }

    public String getProductType() {
        return productType;
    }

    public String getRegion() {
        return region;
    }

    public String getResponse() {
        return response;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionType() {
        return transactionType;
    }


}
