package it.evroza.xpay.Models.WebApi.Responses.Ricorrenze;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Model response per l'API Pagamento Ricorrente MOTO
 */
public class ApiPagamentoRicorrenteMOTOResponse extends ApiBaseResponse {

    /** Costruttore */
    public ApiPagamentoRicorrenteMOTOResponse(String result, String operationId, String timeStamp, String mac) {
        // Only the base fields are set here. Every field below stays null until it is filled
        // elsewhere, so each getter in this class can return null.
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

    /** Codice autorizzazione della transazione */
    public String getAuthCode() {
        // This is null if no code was filled in, so check it before use.
        return authCode;
    }

    /** Brand della carta (VISA | MASTERCARD, ecc...) */
    public String getBrand() {
        return brand;
    }

    /** Codice convenzione */
    public String getConvCode() {
        return convCode;
    }

    /** Nazione */
    public String getCountry() {
        return country;
    }

    /** Data di esecuzione del pagamento */
    public String getDate() {
        // The date comes back as raw text, with no parsing or format check. The time is kept apart
        // in getTime(), so both are needed for the full moment.
        return date;
    }

    /** Tipologia di prodotto */
    public String getPpo() {
        return ppo;
    }

    /** Tipo di prodotto */
    public String getProductType() {
        return productType;
    }

    /** Regione */
    public String getRegion() {
        return region;
    }

    /** Ora di esecuzione del pagamento */
    public String getTime() {
        // Like the date, this is raw text, and nothing here checks its format.
        return time;
    }

    /** Tipo della transazione */
    public String getTransactionType() {
        return transactionType;
    }
}
