/*
 * Extends the backend Google Pay request with what the payment sheet and network call need: secret
 * key, terminal id, merchant name, country, optional billing and shipping parameters, environment
 * and timeout. The constructor hands alias, order id, description and amount to the superclass.
 * Package-private getters feed GooglePayPresenter, and public setters let the caller change the
 * optional settings before paying.
 */
package it.evroza.xpay.GooglePay;

import it.evroza.xpay.Models.WebApi.Requests.GooglePay.ApiGooglePayRequest;
import it.evroza.xpay.Utils.APIUrls;
import it.evroza.xpay.Utils.EnvironmentUtils;

import org.json.JSONObject;

public final class GooglePayRequest extends ApiGooglePayRequest {

    private String secretKey;
    private String terminalId;
    private String merchantName;
    private String country;
    private JSONObject billingParameters;
    private JSONObject shippingParameters;
    /**
     * Defaults to production, but the shared base domain is only set when setEnvironment is
     * called.
     */
    private EnvironmentUtils.Environment selectedEnvironment = EnvironmentUtils.Environment.PROD;
    /**
     * In milliseconds, so the default is 30 seconds and is passed to the backend call.
     */
    private int timeout = 30 * 1000;

    public GooglePayRequest(String alias, String secretKey, String terminalId, String orderID, String country, long amount, String merchantName, String description) {
        super(alias, orderID, description, amount);
        this.secretKey = secretKey;
        this.merchantName = merchantName;
        this.terminalId = terminalId;
        this.country = country;
    }

    /**
     * Besides storing the choice, this rewrites the static APIUrls.BASE_DOMAIN, so it affects
     * every later request in the process, not only this one.
     */
    public void setEnvironment(EnvironmentUtils.Environment environment) {
        this.selectedEnvironment = environment;

        switch (environment) {
            case TEST:
                APIUrls.BASE_DOMAIN = "https://int-ecommerce.nexi.it";
                break;
            case INTEG:
                APIUrls.BASE_DOMAIN = "https://int-ecommerce.nexi.it";
                break;
            case COLL:
                APIUrls.BASE_DOMAIN = "https://coll-ecommerce.nexi.it";
                break;
            case PROD:
                APIUrls.BASE_DOMAIN = "https://ecommerce.nexi.it";
                break;
        }
        // A set xpay.domain system property takes precedence over the domain chosen above.
        APIUrls.BASE_DOMAIN = System.getProperty("xpay.domain", APIUrls.BASE_DOMAIN);
    }

    JSONObject getBillingParameters() {
        return billingParameters;
    }

    String getCountry() {
        return country;
    }

    String getMerchantName() {
        return merchantName;
    }

    String getSecretKey() {
        return secretKey;
    }

    public EnvironmentUtils.Environment getSelectedEnvironment() {
        return selectedEnvironment;
    }

    JSONObject getShippingParameters() {
        return shippingParameters;
    }

    String getTerminalId() {
        return terminalId;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setBillingParameters(JSONObject billingParameters) {
        this.billingParameters = billingParameters;
    }

    public void setShippingParameters(JSONObject shippingParameters) {
        this.shippingParameters = shippingParameters;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
