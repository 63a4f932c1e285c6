/*
 * Holds the Dynamic Currency Conversion offer that Gson fills from the verification reply's keys
 * ticket, importoDCC, divisaDCC and tassoDiCambio, on top of the base outcome; the fields have
 * getters only, so their values come solely from deserialization.
 */
package it.evroza.xpay.Models.WebApi.Responses.Varie;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;

import com.google.gson.annotations.SerializedName;

/**
 * The DCC offer; its ticket, amount and currency go into ApiPagaDCCRequest.
 */
public class ApiVerificaDCCResponse extends ApiBaseResponse {
    @SerializedName("ticket")
    private String ticket;

    @SerializedName("importoDCC")
    private long dccAmount;

    @SerializedName("divisaDCC")
    private int dccCurrency;

    /**
     * The rate stays as the server's text and is never parsed here.
     */
    @SerializedName("tassoDiCambio")
    private String exchangeRate;

    public String getTicket() {
        return ticket;
    }

    public long getDccAmount() {
        return dccAmount;
    }

    public int getDccCurrency() {
        return dccCurrency;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }
}
