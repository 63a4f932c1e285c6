package it.evroza.xpay.Models.WebApi.Responses.GooglePay;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;
import it.evroza.xpay.Utils.XPayLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

/**
 * Carries a Google Pay payment result: authorization code, brand, product type, nation, region,
 * ppo, convention code and date/time strings mapped from Italian JSON keys. The constructor fills
 * only the base response fields, so these values arrive only through Gson. getDate is the only
 * method that works on a value; the rest return fields unchanged.
 */
public class ApiGooglePayResponse extends ApiBaseResponse {
    @SerializedName(value = "codiceAutorizzazione")
    private String authorizationCode;
    @SerializedName(value = "data")
    private String date;
    @SerializedName(value = "brand")
    private String brand;
    @SerializedName(value = "tipoProdotto")
    private String productType;
    @SerializedName(value = "nazione")
    private String nation;
    @SerializedName(value = "regione")
    private String region;
    @SerializedName(value = "ppo")
    private String ppo;
    @SerializedName(value = "codiceConvenzione")
    private String conventionCode;
    @SerializedName(value = "ora")
    private String time;

    /**
     * Parses the raw "data" string with the pattern dd/MM/yyyy HH.mm.ss. The time uses dots, not
     * colons, so the string must hold both date and time. A null field or a parse failure gives
     * null, and a failure is logged, not thrown. The separate "ora" field is not consulted here.
     */
    public Date getDate() {
        if (date != null) {
            try {
                // A new formatter per call means no formatter state is shared between threads
                // calling getDate.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH.mm.ss");
                return sdf.parse(this.date);
            } catch (ParseException pe) {
                XPayLogger.logError(pe.getMessage());
            }
        }
        return null;
    }

    public ApiGooglePayResponse(String result, String operationId, String timeStamp, String mac) {
        super(result, operationId, timeStamp, mac);
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getBrand() {
        return brand;
    }

    public String getConventionCode() {
        return conventionCode;
    }

    public String getNation() {
        return nation;
    }

    public String getPpo() {
        return ppo;
    }

    public String getProductType() {
        return productType;
    }

    public String getRegion() {
        return region;
    }

    public String getTime() {
        return time;
    }

}
