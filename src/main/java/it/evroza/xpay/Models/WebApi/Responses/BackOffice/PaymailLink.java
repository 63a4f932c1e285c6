/*
 * Models one entry of the "paymail" list in ApiReportPaymailResponse. The getters for amount, date
 * and status convert the stored raw value on every call instead of once, so a malformed value only
 * fails when its getter is read.
 */
package it.evroza.xpay.Models.WebApi.Responses.BackOffice;

import it.evroza.xpay.Utils.BackOffice.PaymentStatus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;

/**
 * Classe usata come modello per rappresentare i dati relativi ai link Paymail presenti nel tag "paymail" della risposta di
 * Report Paymail.
 */

public class PaymailLink {

    @SerializedName("importo")
    private String amount;
    @SerializedName("divisa")
    private String currency;
    @SerializedName("descrizione")
    private String description;
    @SerializedName("dataCreazioneLink")
    private String generationDate;
    @SerializedName("destinatarioLink")
    private String receiver;
    @SerializedName("stato")
    private int status;
    @SerializedName("statoEsteso")
    private String statusDescription;
    @SerializedName("codiceTransazione")
    private String transactionCode;


    //Getters
    public Date getGenerationDate() throws ParseException {
        // Builds a new formatter on each call with day/month/year and 24-hour time in the Italian
        // locale; text in any other layout raises ParseException.
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ITALY).parse(generationDate);
    }

    /**
     * The amount arrives as text, and Long.parseLong accepts only an optional sign and digits, so
     * "1250" gives 1250 while "12.50" throws NumberFormatException.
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

    public PaymentStatus getStatus() {
        // Maps the numeric "stato" through PaymentStatus.fromInteger on each call.
        return PaymentStatus.fromInteger(status);
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

}
