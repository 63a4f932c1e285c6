package it.evroza.xpay.Models.WebApi.Responses.BackOffice;

import m3.c_2;

public class Operation {

    @c_2("tipoOperazione")
    private String operationType;
    @c_2("importo")
    private long amount;
    @c_2("divisa")
    private String currency;
    @c_2("stato")
    private String status;
    @c_2("dataOperazione")
    private String creationDate;
    @c_2("utente")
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
        return this.amount;
    }

    /**
     * Returned as the raw text, with no date parsing here.
     */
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
