/*
 * Request body for a report of links created between two instants. Each non-null date is formatted
 * as "dd/MM/yyyy HH:mm:ss" with the Italian locale. A null date leaves its field null. No field
 * here is tagged as a MAC parameter.
 */
package it.evroza.xpay.Models.WebApi.Requests.BackOffice;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;

public final class ApiReportPaymailRequest extends ApiBaseRequest {
    
    @SerializedName("linkCreatiDal")
    private String from;
    @SerializedName("linkCreatiAl")
    private String to;
    /**
     * Marked transient so Gson leaves the formatter out of the serialized body. It is initialized
     * before the constructor body uses it.
     */
    private transient SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ITALY);

    public ApiReportPaymailRequest(Date from, Date to, String alias) {
        super(alias);
        if (from != null)
            this.from = dateFormat.format(from);

        if (to != null)
            this.to = dateFormat.format(to);
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
