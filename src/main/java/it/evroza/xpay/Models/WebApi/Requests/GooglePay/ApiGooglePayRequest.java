package it.evroza.xpay.Models.WebApi.Requests.GooglePay;

import com.google.android.gms.wallet.PaymentData;

import it.evroza.xpay.Models.WebApi.Requests.ApiBaseRequest;
import it.evroza.xpay.WebApi.Annotations.MacParameter;

import com.google.gson.annotations.SerializedName;

/**
 * Google Pay payment: the order, in cents and euros (978), with the token Google Pay returned.
 */
public class ApiGooglePayRequest extends ApiBaseRequest {

    @MacParameter(priority = 2)
    @SerializedName("codiceTransazione")
    private String codTrans;

    @MacParameter(priority = 3)
    @SerializedName("importo")
    private long amount;

    @MacParameter(priority = 4)
    @SerializedName("divisa")
    private int currency = 978;

    @SerializedName("descrizione")
    private String description;

    @SerializedName("googlePayJson")
    private String googlePayPayload;

    public ApiGooglePayRequest(String alias, String codTrans, String description, long amount) {
        super(alias);
        this.codTrans = codTrans;
        this.description = description;
        this.amount = amount;
    }

    /**
     * A fresh request (new timeStamp) with the order of the given one and none of its subclass
     * fields.
     */
    public ApiGooglePayRequest(ApiGooglePayRequest request) {
        this(request.getAlias(), request.codTrans, request.description, request.amount);
    }

    public void setGooglePayPayload(PaymentData paymentData) {
        this.googlePayPayload = paymentData.toJson();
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
}
