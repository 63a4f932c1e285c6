/*
 * Models one entry of the "dettaglio" array inside a Report: the payer's name, surname and mail,
 * the transaction's amounts, currency and state, and its own "operazioni" array of Operation
 * entries. Gson fills each field from the JSON key in its @SerializedName, so renaming a Java
 * field is harmless but editing a key string breaks the mapping.
 */
package it.evroza.xpay.Models.WebApi.Responses.BackOffice;

import com.google.gson.annotations.SerializedName;

public class Detail {

    @SerializedName("nome")
    private String name;
    @SerializedName("cognome")
    private String surname;
    @SerializedName("mail")
    private String email;
    @SerializedName("importoRifiutato")
    private long unapprovedAmount;
    @SerializedName("importo")
    private long amount;
    @SerializedName("divisa")
    private String currency;
    @SerializedName("stato")
    private String status;
    @SerializedName("codiceTransazione")
    private String codTrans;
    @SerializedName("operazioni")
    private Operation[] operations;

    //Costruttore
    public Detail(String name, String surname, String email, long unapprovedAmount, long amount, String currency, String status, String codTrans, Operation[] operations) {
        this.name = name;
        this.surname = surname;
        this.email = email;
        this.unapprovedAmount = unapprovedAmount;
        this.amount = amount;
        this.currency = currency;
        this.status = status;
        this.codTrans = codTrans;
        this.operations = operations;
    }

    //Getters
    public double getAmount() {
        // Widens the stored long to double, so 1500 comes back as 1500.0.
        return this.amount;
    }

    public String getCodTrans() {
        return this.codTrans;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getEmail() {
        return this.email;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns the array held by this object, not a copy, so any change a caller makes to its slots
     * is seen through this Detail too.
     */
    public Operation[] getOperations() {
        return this.operations;
    }

    public String getStatus() {
        return this.status;
    }

    public String getSurname() {
        return this.surname;
    }

    public double getUnapprovedAmount() {
        // Same widening as getAmount: a refused amount of 300 is returned as 300.0.
        return this.unapprovedAmount;
    }

}
