/*
 * Order report request body. The constructor turns two dates into one "dd/MM/yyyy - dd/MM/yyyy"
 * period string, and turns the channel enum and each status enum into their toString text. The
 * transaction code, period and channel are MAC parameters with priorities 2 to 4. The statuses are
 * sent but are not tagged.
 */
package it.evroza.xpay.Models.WebApi.Requests.BackOffice;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.Utils.BackOffice.ReportOrdiniUtils;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class ApiReportOrdiniRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @SerializedName("codiceTransazione")
    private String codTrans;

    @MacParameter(priority = 3)
    @SerializedName("periodo")
    private String interval;

    @MacParameter(priority = 4)
    @SerializedName("canale")
    private String channel;

    @SerializedName("stato")
    private String[] statuses;

    public ApiReportOrdiniRequest(String alias, Date from, Date to, ReportOrdiniUtils.Channel channel, ReportOrdiniUtils.Status[] statuses, String codTrans) {
        super(alias);
        // A separate formatter is built for each date and uses the default locale; a null from or
        // to makes format throw.
        this.interval = new SimpleDateFormat("dd/MM/yyyy").format(from) + " - " + new SimpleDateFormat("dd/MM/yyyy").format(to);
        // A null channel throws NullPointerException here.
        this.channel = channel.toString();
        this.statuses = convertStatuses(statuses);
        this.codTrans = codTrans;
    }

    /**
     * Keeps the input order, and an empty array gives an empty array. A null array or a null
     * element throws.
     */
    private String[] convertStatuses(ReportOrdiniUtils.Status[] statuses) {
        String[] names = new String[statuses.length];
        for (int i = 0 ; i < names.length; i ++) {
            names[i] = statuses[i].toString();
        }
        return names;
    }

    public String getChannel() {
        return channel;
    }

    public String getCodTrans() {
        return codTrans;
    }

    public String getInterval() {
        return interval;
    }

    public String[] getStatuses() {
        return statuses;
    }
}
