/*
 * Holds the merchant number, type of data, listed value, description and creation date of one
 * blacklist entry, each kept as the raw string sent by the service. Gson places the values by
 * their @SerializedName keys, and one class serves both blacklist responses.
 */
package it.evroza.xpay.Models.WebApi.Responses.ControlliSicurezza;

import com.google.gson.annotations.SerializedName;

//Corrisponde agli elementi elencati nel tag "blackList" della risposta dei servizi "Controlla BlackList" e "Report BlackList".
public class BlackListElement {

    @SerializedName("numeroMerchant")
    private String nMerchant;
    @SerializedName("tipoDato")
    private String dataType;
    @SerializedName("valoreListato")
    private String listedValue;
    @SerializedName("descrizione")
    private String description;
    @SerializedName("dataCreazione")
    private String dCreation;


    //Costruttore
    public BlackListElement(String nMerchant, String dataType, String listedValue, String description, String dCreation) {
        // All five constructor parameters are Strings, so their order must match the parameter
        // list; a swap compiles and fills the wrong fields.
        this.nMerchant = nMerchant;
        this.dataType = dataType;
        this.listedValue = listedValue;
        this.description = description;
        this.dCreation = dCreation;
    }


    //Getter
    public String getDCreation() {
        return this.dCreation;
    }

    public String getDataType() {
        return this.dataType;
    }

    public String getDescription() {
        return this.description;
    }

    public String getListedValue() {
        return this.listedValue;
    }

    public String getNMerchant() {
        return this.nMerchant;
    }

}
