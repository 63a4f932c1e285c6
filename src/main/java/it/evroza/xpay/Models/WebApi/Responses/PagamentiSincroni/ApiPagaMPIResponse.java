package it.evroza.xpay.Models.WebApi.Responses.PagamentiSincroni;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;
import it.evroza.xpay.Utils.XPayLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import m3.c_2;

/**
 * Model che definisce la risposta di Paga MPI
 */
public class ApiPagaMPIResponse extends ApiBaseResponse {

    /**
     *  Costruttore con l'init dei valori di base
     */
    public ApiPagaMPIResponse(String esito, String timeStamp, String errore, String mac) {
        // Only the base fields are set here. Amount and currency start at 0 and the strings at
        // null until filled elsewhere.
        super(esito, timeStamp, errore, mac);
    }

    /** Importo */
    @c_2("importo")
    private long amount;
    /** Codice Autorizzazione */
    @c_2("codiceAutorizzazione")
    private String authCode;
    /** Tipo di transazione */
    @c_2("tipoTransazione")
    private String transactionType;
    /** Data operazione dd/MM/yyyy HH.mm.ss */
    @c_2("data")
    private String date;
    /** Cavv (Cardholder Authentication Verification Value) */
    @c_2("cavv")
    private String cavv;
    /** eCommerce Indicator, riportato sotto forma di stringa */
    @c_2("eci")
    private String eci;
    /** Codice Transazione */
    @c_2("codiceTransazione")
    private String codTrans;
    /** Xid */
    @c_2("xid")
    private String xid;
    /** Divisa */
    @c_2("divisa")
    private int currency;

    /**
     * Data operazione convertita in Date
     * @return la data, oppure null se assente o non interpretabile
     */
    public Date getDate() {
        Date dataRet = null;
        if (date != null)
            try {
                // The pattern puts dots between hour, minute and second, so a value written with
                // colons fails. A new formatter is built on each call because SimpleDateFormat is
                // not thread-safe. Parsing is lenient and uses the default time zone.
                dataRet = new SimpleDateFormat("dd/MM/yyyy HH.mm.ss").parse(date);
            } catch (ParseException e) {
                // The error is only logged. Callers get null, the same as for a missing date.
                XPayLogger.logError(e.getMessage());
            }
        return dataRet;
    }


    /** Importo */
    public long getAmount() {
        // This is 0 both for a zero amount and for one that was never set.
        return amount;
    }

    /** Codice Autorizzazione */
    public String getAuthCode() {
        return authCode;
    }

    /** Cavv */
    public String getCavv() {
        return cavv;
    }

    /** Codice Transazione */
    public String getCodTrans() {
        return codTrans;
    }

    /** Divisa */
    public int getCurrency() {
        return currency;
    }

    /** Eci */
    public String getEci() {
        return eci;
    }

    /** Tipo di transazione */
    public String getTransactionType() {
        return transactionType;
    }

    /** Xid */
    public String getXid() {
        return xid;
    }
}
