/*
 * Holds the outcome of a front-office payment, read by Gson from JSON with Italian keys (importo,
 * codTrans, divisa, esito, data, orario, codAut) mapped onto English field names. Seven fields
 * carry MacParameter priorities 1 to 7: codTrans, result, amount, currency, date, time and
 * codAuth. alias, brand, extraParameters and error have no annotations, so Gson matches them by
 * their field names. The result string is the state everything turns on: isValid reads it and
 * invalidateResponse overwrites it.
 */
package it.evroza.xpay.Models.WebApi.Responses.FrontOffice;

import it.evroza.xpay.Models.Error;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class ApiFrontOfficeQPResponse extends ApiFrontOfficeBaseResponse {
    /**
     * Overwrites result with "KO", so isValid returns false from then on and the received esito
     * value is lost.
     */
    public void invalidateResponse() {
        result = "KO";
    }

    /**
     * The literal is the receiver, so a null result gives false instead of throwing. Only the
     * exact, case-sensitive "OK" counts as valid.
     */
    public boolean isValid() {
        return "OK".equals(result);
    }

    private String alias;
    @MacParameter(priority = 3)
    @SerializedName(value = "importo")
    private long amount;
    @MacParameter(priority = 1)
    @SerializedName(value = "codTrans")
    private String codTrans;
    @MacParameter(priority = 4)
    @SerializedName(value = "divisa")
    private String currency;
    private String brand;
    @MacParameter(priority = 2)
    @SerializedName(value = "esito")
    private String result;
    @MacParameter(priority = 5)
    @SerializedName(value = "data")
    private String date;
    @MacParameter(priority = 6)
    @SerializedName(value = "orario")
    private String time;
    @MacParameter(priority = 7)
    @SerializedName(value = "codAut")
    private String codAuth;
    /**
     * The constructor stores the given map reference, and the getter returns that same reference.
     */
    private HashMap<String, String> extraParameters;
    /**
     * The constructor never sets this field; it stays null unless Gson finds an "error" key or
     * setError is called.
     */
    private Error error;

    public ApiFrontOfficeQPResponse(String alias,
                             long amount,
                             String codTrans,
                             String currency,
                             String brand,
                             String mac,
                             String result,
                             String date,
                             String time,
                             String codAuth,
                             HashMap<String, String> extraParameters) {
        super(mac);
        this.alias = alias;
        this.amount = amount;
        this.codTrans = codTrans;
        this.currency = currency;
        this.brand = brand;
        this.result = result;
        this.date = date;
        this.time = time;
        this.codAuth = codAuth;
        this.extraParameters = extraParameters;
    }

    public String getAlias() {
        return alias;
    }

    public long getAmount() {
        return amount;
    }

    public String getBrand() {
        return brand;
    }

    public String getCodAuth() {
        return codAuth;
    }

    public String getCodTrans() {
        return codTrans;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDate() {
        return date;
    }

    public Error getError() {
        return error;
    }

    public HashMap<String, String> getExtraParameters() {
        return extraParameters;
    }

    public String getResult() {
        return result;
    }

    public String getTime() {
        return time;
    }

    public void setError(Error error) {
        this.error = error;
    }

}
