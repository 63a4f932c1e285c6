/*
 * Request body with a transaction code, a long amount, a timeout and a redirect URL. Only the code
 * and amount carry MAC priorities, 2 and 3. The timeout and URL are serialized but are not among
 * the MAC fields.
 */
package it.evroza.xpay.Models.WebApi.Requests.BackOffice;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiPayMailRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @SerializedName("codiceTransazione")
    private String codTrans;

    @MacParameter(priority = 3)
    @SerializedName("importo")
    private long amount;

    /**
     * Has no MacParameter annotation, so it is sent under "timeout" only.
     */
    @SerializedName("timeout")
    private int timeout;

    @SerializedName("url")
    private String redirectUrl;

    public ApiPayMailRequest(String alias, String codTrans, long amount, int timeout, String redirectUrl) {
        super(alias);
        this.codTrans = codTrans;
        this.amount = amount;
        this.timeout = timeout;
        this.redirectUrl = redirectUrl;
    }

    public long getAmount() {
        return amount;
    }

    public String getCodTrans() {
        return codTrans;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public int getTimeout() {
        return timeout;
    }
}
