package it.evroza.xpay.Models.WebApi.Responses.PagamentiSincroni;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;
import it.evroza.xpay.Utils.XPayLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

/**
 * Model che definisce la risposta di Paga MPI
 */
public class ApiPagaMPIResponse extends ApiBaseResponse {

    /**
     *  Costruttore con l'init dei valori di base
     */
    public ApiPagaMPIResponse(String result, String operationId, String timeStamp, String mac) {
        // Only the base fields are set here. Amount and currency start at 0 and the strings at
        // null until filled elsewhere.
        super(result, operationId, timeStamp, mac);
    }

    /** Importo */
    @SerializedName("importo")
    private long amount;
    /** Codice Autorizzazione */
    @SerializedName("codiceAutorizzazione")
    private String authCode;
    /** Tipo di transazione */
    @SerializedName("tipoTransazione")
    private String transactionType;
    /** Data operazione dd/MM/yyyy HH.mm.ss */
    @SerializedName("data")
    private String date;
    /** Cavv (Cardholder Authentication Verification Value) */
    @SerializedName("cavv")
    private String cavv;
    /** eCommerce Indicator, riportato sotto forma di stringa */
    @SerializedName("eci")
    private String eci;
    /** Codice Transazione */
    @SerializedName("codiceTransazione")
    private String codTrans;
    /** Xid */
    @SerializedName("xid")
    private String xid;
    /** Divisa */
    @SerializedName("divisa")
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
