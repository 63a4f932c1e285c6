package it.evroza.xpay.Models.WebApi.Responses.PrimiPagamentiRecurring;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Model per la response di Primo Pagamento SSL
 */
public class ApiPrimoPagamentoSSLResponse extends ApiBaseResponse {
    /** Costruttore */
    public ApiPrimoPagamentoSSLResponse(String result, String operationId, String timeStamp, String mac) {
        // Only the base fields are set here. Every field below stays null until it is filled
        // elsewhere, so each getter can return null.
        super(result, operationId, timeStamp, mac);
    }

    /** Codice autorizzazione della transazione */
    @SerializedName("codiceAutorizzazione")
    private String authCode;

    /** Brand della carta (VISA | MASTERCARD, ecc...) */
    @SerializedName("brand")
    private String brand;

    /** Codice convenzione */
    @SerializedName("codiceConvenzione")
    private String convCode;

    /** Nazione */
    @SerializedName("nazione")
    private String country;

    /** Data di esecuzione del pagamento */
    @SerializedName("data")
    private String date;

    /** Tipologia di prodotto */
    @SerializedName("ppo")
    private String ppo;

    /** Tipo di prodotto */
    @SerializedName("tipoProdotto")
    private String productType;

    /** Regione */
    @SerializedName("regione")
    private String region;

    /** Ora di esecuzione del pagamento */
    @SerializedName("ora")
    private String time;

    /** Tipo della transazione */
    @SerializedName("tipoTransazione")
    private String transactionType;

    /** authCode */
    public String getAuthCode() {
        // This is null if no code was filled in, so check it before use.
        return authCode;
    }

    /** brand */
    public String getBrand() {
        return brand;
    }

    /** convCode */
    public String getConvCode() {
        return convCode;
    }

    /** country */
    public String getCountry() {
        return country;
    }

    /** date */
    public String getDate() {
        // The date comes back as raw text, not parsed. The time is kept apart in getTime(), so
        // both are needed for the full moment.
        return date;
    }

    /** ppo */
    public String getPpo() {
        return ppo;
    }

    /** product type */
    public String getProductType() {
        return productType;
    }

    /** region */
    public String getRegion() {
        return region;
    }

    /** time */
    public String getTime() {
        // Like the date, this is raw text, and nothing here checks its format.
        return time;
    }

    /** transaction type */
    public String getTransactionType() {
        return transactionType;
    }
}
