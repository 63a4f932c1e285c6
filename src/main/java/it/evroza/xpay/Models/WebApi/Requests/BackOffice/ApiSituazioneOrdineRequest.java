package it.evroza.xpay.Models.WebApi.Requests.BackOffice;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import m3.c_2;

/**
 * The MAC covers the base alias and timeStamp plus codTrans only.
 */
public class ApiSituazioneOrdineRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @c_2("codiceTransazione")
    private String codTrans;

    public ApiSituazioneOrdineRequest(String alias, String codTrans) {
        super(alias);
        this.codTrans = codTrans;
    }

    public String getCodTrans() {
        return codTrans;
    }
}
