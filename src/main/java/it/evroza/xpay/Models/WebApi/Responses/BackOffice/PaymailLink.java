package it.evroza.xpay.Models.WebApi.Responses.BackOffice;

import it.evroza.xpay.Utils.BackOffice.PaymentStatus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import m3.c_2;

/**
 * Classe usata come modello per rappresentare i dati relativi ai link Paymail presenti nel tag "paymail" della risposta di
 * Report Paymail.
 */

public class PaymailLink {

    @c_2("importo")
    private String amount;
    @c_2("divisa")
    private String currency;
    @c_2("descrizione")
    private String description;
    @c_2("dataCreazioneLink")
    private String generationDate;
    @c_2("destinatarioLink")
    private String receiver;
    @c_2("stato")
    private int status;
    @c_2("statoEsteso")
    private String statusDescription;
    @c_2("codiceTransazione")
    private String transactionCode;


    //Getters
    public Date getGenerationDate() throws ParseException {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ITALY).parse(generationDate);
    }

    /**
     * The amount arrives as text, so null, empty, decimal or out-of-range values throw
     * NumberFormatException.
     */
    public long getAmount() {
        return Long.parseLong(amount);
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public String getReceiver() {
        return receiver;
    }

    /**
     * Converted from the stored int on every call.
     */
    public PaymentStatus getStatus() {
        return PaymentStatus.fromInteger(status);
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

}
