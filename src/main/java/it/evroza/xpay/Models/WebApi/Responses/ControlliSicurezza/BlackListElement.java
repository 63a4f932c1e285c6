package it.evroza.xpay.Models.WebApi.Responses.ControlliSicurezza;

import m3.c_2;

//Corrisponde agli elementi elencati nel tag "blackList" della risposta dei servizi "Controlla BlackList" e "Report BlackList".
public class BlackListElement {

    @c_2("numeroMerchant")
    private String nMerchant;
    @c_2("tipoDato")
    private String dataType;
    @c_2("valoreListato")
    private String listedValue;
    @c_2("descrizione")
    private String description;
    @c_2("dataCreazione")
    private String dCreation;


    //Costruttore
    public BlackListElement(String nMerchant, String dataType, String listedValue, String description, String dCreation) {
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
