/*
 * Models one entry of the "operazioni" array of a Detail: the type, amount, currency, state, date
 * and user of a single operation on a transaction. Gson sets each field from the key in its
 * @SerializedName, and the date stays the raw string the service sent.
 */
package it.evroza.xpay.Models.WebApi.Responses.BackOffice;

import com.google.gson.annotations.SerializedName;

public class Operation {

    @SerializedName("tipoOperazione")
    private String operationType;
    @SerializedName("importo")
    private long amount;
    @SerializedName("divisa")
    private String currency;
    @SerializedName("stato")
    private String status;
    @SerializedName("dataOperazione")
    private String creationDate;
    @SerializedName("utente")
    private String user;


    //Costruttore
    public Operation(String operationType, long amount, String currency, String status, String creationDate, String user) {
        this.operationType = operationType;
        this.amount = amount;
        this.currency = currency;
        this.status = status;
        this.creationDate = creationDate;
        this.user = user;
    }


    //Getters
    public double getAmount() {
        // Returns the long amount widened to double, so 250 becomes 250.0.
        return this.amount;
    }

    public String getCreationDate() {
        return this.creationDate;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getOperationType() {
        return this.operationType;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUser() {
        return this.user;
    }

}
