/*
 * Carries a DCC payment request: the transaction, its amount in two currencies, card data copied
 * out of a Card and the accepted exchange rate. Only codTrans, ticket and exchangeRateAccepted
 * have MacParameter priorities, 2, 3 and 4. The amounts, currencies, card fields and nonce are
 * serialized but not marked. The shorter constructor leaves nonce null. The longer one delegates
 * to it, then sets the nonce.
 */
package it.evroza.xpay.Models.WebApi.Requests.Varie;

import it.evroza.xpay.Models.Card;
import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.Utils.Varie.DCCGenericUtils;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

public class ApiPagaDCCRequest extends ApiBaseRequest {


    @MacParameter(priority = 2)
    @SerializedName("codiceTransazione")
    private String codTrans;

    @SerializedName("importo")
    private long amount;

    @SerializedName("divisa")
    private int currency;

    @SerializedName("pan")
    private String pan;

    @SerializedName("cvv")
    private String cvc;

    @SerializedName("scadenza")
    private String expire;

    @MacParameter(priority = 3)
    @SerializedName("ticket")
    private String ticket;

    @SerializedName("importoDCC")
    private long dccAmount;

    @SerializedName("divisaDCC")
    private int dccCurrency;

    @MacParameter(priority = 4)
    @SerializedName("tassoDiCambioAccettato")
    private String exchangeRateAccepted;


    @SerializedName("xpayNonce")
    private String nonce;


    /**
     * card and exchangeRate are dereferenced here, so passing null for either throws a
     * NullPointerException before the object is complete.
     */
    public ApiPagaDCCRequest(String alias, String codTrans, String ticket, long amount, int currency , long dccAmount, int dccCurrency, Card card, DCCGenericUtils.ExchangeRate exchangeRate  ) {
        super(alias);
        this.codTrans = codTrans;
        this.ticket = ticket;
        this.amount = amount;
        this.currency = currency;
        this.dccAmount = dccAmount;
        this.dccCurrency = dccCurrency;
        this.pan = card.getPan();
        this.cvc = card.getCvc();
        this.expire = card.getExpiry();
        // The rate is kept in the text form produced by its toString. That string is the value
        // marked for the MAC at priority 4.
        this.exchangeRateAccepted = exchangeRate.toString();
    }

    public ApiPagaDCCRequest(String alias, String codTrans, String ticket, long amount, int currency , long dccAmount, int dccCurrency, Card card, DCCGenericUtils.ExchangeRate exchangeRate, String nonce ) {
        // Delegating first fills every field the shorter constructor sets, card data and rate
        // included, before nonce is assigned.
        this(alias, codTrans,ticket, amount, currency, dccAmount, dccCurrency, card, exchangeRate );
        this.nonce = nonce;
    }

    public long getAmount() {
        return amount;
    }

    public String getCodTrans() {
        return codTrans;
    }

    public int getCurrency() {
        return currency;
    }

    public long getDccAmount() {
        return dccAmount;
    }

    public int getDccCurrency() {
        return dccCurrency;
    }

    public String getExchangeRateAccepted() {
        return exchangeRateAccepted;
    }

    public String getNonce() {
        return nonce;
    }

    public String getPan() {
        return pan;
    }

    public String getTicket() {
        return ticket;
    }

    public String getCvc() {
        return cvc;
    }

    public String getExpire() {
        return expire;
    }
}
