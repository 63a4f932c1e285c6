/*
 * Order status request body that adds only a transaction code to the base fields, tagged as MAC
 * parameter priority 2, between the alias and the timestamp.
 */
package it.evroza.xpay.Models.WebApi.Requests.BackOffice;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiSituazioneOrdineRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @SerializedName("codiceTransazione")
    private String codTrans;

    public ApiSituazioneOrdineRequest(String alias, String codTrans) {
        super(alias);
        this.codTrans = codTrans;
    }

    public String getCodTrans() {
        return codTrans;
    }
}
