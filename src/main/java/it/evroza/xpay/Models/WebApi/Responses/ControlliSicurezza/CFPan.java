/*
 * Holds one association between a tax code and a PAN, as listed under "cfpan" by both Controlla
 * esistenza CF/Pan and Report Associazioni CF/Pan, with merchant, expiry, state, registration date
 * and the "hashPan" value. Every value stays the raw string received, and Gson fills each field
 * from its @SerializedName key.
 */
package it.evroza.xpay.Models.WebApi.Responses.ControlliSicurezza;

import com.google.gson.annotations.SerializedName;

//Corrisponde agli elementi elencati nel tag "cfpan" della risposta dei servizi "Controlla esistenza CF/Pan" e "Report Associazioni CF/Pan".
public class CFPan {

    /**
     * The merchant key here is "merchant", not the "numeroMerchant" used by BlackListElement and
     * Report, so moving this field between those classes needs the key string changed as well.
     */
    @SerializedName("merchant")
    private String nMerchant;
    @SerializedName("cf")
    private String taxCode;
    @SerializedName("scadenza")
    private String expire;
    @SerializedName("stato")
    private String status;
    @SerializedName("dataRegistrazione")
    private String dRegistration;
    @SerializedName("hashPan")
    private String hashPan;


    //Costruttore
    public CFPan(String nMerchant, String taxCode, String expire, String status, String dRegistration, String hashPan) {
        this.nMerchant = nMerchant;
        this.taxCode = taxCode;
        this.expire = expire;
        this.status = status;
        this.dRegistration = dRegistration;
        this.hashPan = hashPan;
    }

    //Getters
    public String getDRegistration() {
        return this.dRegistration;
    }

    public String getExpire() {
        return this.expire;
    }

    public String getHashPan() {
        return this.hashPan;
    }

    public String getNMerchant() {
        return this.nMerchant;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTaxCode() {
        return this.taxCode;
    }

}
