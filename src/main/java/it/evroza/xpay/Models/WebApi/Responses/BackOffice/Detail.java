package it.evroza.xpay.Models.WebApi.Responses.BackOffice;

import m3.c_2;

public class Detail {

    @c_2("nome")
    private String name;
    @c_2("cognome")
    private String surname;
    @c_2("mail")
    private String email;
    @c_2("importoRifiutato")
    private long unapprovedAmount;
    @c_2("importo")
    private long amount;
    @c_2("divisa")
    private String currency;
    @c_2("stato")
    private String status;
    @c_2("codiceTransazione")
    private String codTrans;
    @c_2("operazioni")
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
     * Returns the stored array itself, not a copy.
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

    /**
     * Widened from long to double in the same way as getAmount.
     */
    public double getUnapprovedAmount() {
        return this.unapprovedAmount;
    }

}
