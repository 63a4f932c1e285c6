/*
 * Models one entry of the "report" array shared by the Report Ordini and Situazione Ordine
 * responses: merchant, transaction and authorization codes, amount and currency, card and payment
 * data, state, dates and payer. Each Report can hold a "dettaglio" array of Detail entries, each
 * with its own Operation entries, so a caller walks Report, then Detail, then Operation. Gson
 * fills every field from its @SerializedName key, and dates and parameters stay the raw strings
 * sent by the service.
 */
package it.evroza.xpay.Models.WebApi.Responses.BackOffice;

import com.google.gson.annotations.SerializedName;

public class Report {

    @SerializedName("numeroMerchant")
    private String nMerchant;
    @SerializedName("codiceTransazione")
    private String codTrans;
    @SerializedName("importo")
    private long amount;
    @SerializedName("divisa")
    private String currency;
    @SerializedName("codiceAutorizzazione")
    private String authCode;
    @SerializedName("brand")
    private String brand;
    @SerializedName("tipoPagamento")
    private String paymentType;
    @SerializedName("tipoTransazione")
    private String operationType;
    @SerializedName("nazione")
    private String country;
    @SerializedName("tipoProdotto")
    private String productType;
    @SerializedName("pan")
    private String pan;
    @SerializedName("parametri")
    private String parameters;
    @SerializedName("stato")
    private String status;
    @SerializedName("dataTransazione")
    private String transactionDate;
    @SerializedName("dataOperazione")
    private String operationDate;
    @SerializedName("tipoServizio")
    private String serviceType;
    @SerializedName("nome")
    private String name;
    @SerializedName("cognome")
    private String surname;
    @SerializedName("mail")
    private String email;
    @SerializedName("dettaglio")
    private Detail[] details;


    //Costruttore
    public Report(String nMerchant, String codTrans, long amount, String currency, String authCode, String brand, String paymentType, String operationType, String country, String productType, String pan, String parameters, String status, String transactionDate, String operationDate, String serviceType, String name, String surname, String email, Detail[] details) {
        // All twenty constructor parameters except amount and details are Strings, so passing them
        // in the wrong order still compiles and silently fills the wrong fields; the order must
        // follow the parameter list exactly.
        this.nMerchant = nMerchant;
        this.codTrans = codTrans;
        this.amount = amount;
        this.currency = currency;
        this.authCode = authCode;
        this.brand = brand;
        this.paymentType = paymentType;
        this.operationType = operationType;
        this.country = country;
        this.productType = productType;
        this.pan = pan;
        this.parameters = parameters;
        this.status = status;
        this.transactionDate = transactionDate;
        this.operationDate = operationDate;
        this.serviceType = serviceType;
        this.name = name;
        this.surname = surname;
        this.email = email;
        this.details = details;
    }


    // Getters
    public double getAmount() {
        // Widens the long to double, so 999 becomes 999.0.
        return this.amount;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public String getBrand() {
        return this.brand;
    }

    public String getCodTrans() {
        return this.codTrans;
    }

    public String getCountry() {
        return this.country;
    }

    public String getCurrency() {
        return this.currency;
    }

    public Detail[] getDetails() {
        // Returns the held array itself; it stays null when the JSON has no "dettaglio" key, since
        // Gson leaves absent keys unset.
        return this.details;
    }

    public String getEmail() {
        return this.email;
    }

    public String getNMerchant() {
        return this.nMerchant;
    }

    public String getName() {
        return this.name;
    }

    public String getOperationDate() {
        return this.operationDate;
    }

    public String getOperationType() {
        return this.operationType;
    }

    public String getPan() {
        return this.pan;
    }

    public String getParameters() {
        return this.parameters;
    }

    public String getPaymentType() {
        return this.paymentType;
    }

    public String getProductType() {
        return this.productType;
    }

    public String getServiceType() {
        return this.serviceType;
    }

    public String getStatus() {
        return this.status;
    }

    public String getSurname() {
        return this.surname;
    }

    public String getTransactionDate() {
        return this.transactionDate;
    }


}
