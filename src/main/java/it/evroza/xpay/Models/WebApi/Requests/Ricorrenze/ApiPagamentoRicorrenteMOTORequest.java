package it.evroza.xpay.Models.WebApi.Requests.Ricorrenze;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.Utils.GenericUtils;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import m3.c_2;

/**
 * Same fields and priorities 2–6 as ApiPagamentoRicorrenteRequest, without groupCode.
 */
public class ApiPagamentoRicorrenteMOTORequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @c_2("numeroContratto")
    private String nContract;

    @MacParameter(priority = 3)
    @c_2("codiceTransazione")
    private String codTrans;

    @MacParameter(priority = 4)
    @c_2("importo")
    private long amount;

    @MacParameter(priority = 5)
    @c_2("divisa")
    private int currency;

    @MacParameter(priority = 6)
    @c_2("scadenza")
    private String expire;


    public ApiPagamentoRicorrenteMOTORequest(String alias, String nContract, String codTrans, long amount, int currency, int expireMonth, int expireYear) {
        super(alias);
        this.nContract = nContract;
        this.codTrans = codTrans;
        this.amount = amount;
        this.currency = currency;
        // The year is used exactly as passed, so 25 yields "25", not "2025", ahead of the month
        // text. A month such as 13 passes through unchecked.
        this.expire = expireYear + GenericUtils.addZeroToDate(String.valueOf(expireMonth));
    }


    public String getNContract() {
        return nContract;
    }

    public String getCodTrans() {
        return codTrans;
    }

    public long getAmount() {
        return amount;
    }


    public int getCurrency() {
        return currency;
    }


    public String getExpire() {
        return expire;
    }


}
