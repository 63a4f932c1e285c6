package it.evroza.xpay.GooglePay;

import android.app.Activity;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;

import it.evroza.xpay.Utils.EnvironmentUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains helper static methods for dealing with the Payments API.
 */
class PaymentsUtil {
    private static final BigDecimal CENTS = new BigDecimal(100);

    private PaymentsUtil() {
    }

    /**
     * Only COLL yields a test client; see Constants.getPaymentsEnvironment.
     */
    static PaymentsClient createPaymentsClient(Activity activity, EnvironmentUtils.Environment environment) {
        return Wallet.getPaymentsClient(activity,
                new Wallet.WalletOptions.Builder()
                        .setEnvironment(Constants.getPaymentsEnvironment(environment))
                        .build());
    }

    /**
     * Create a Google Pay API base request object with properties used in all requests.
     *
     * @return Google Pay API base request object.
     * @throws JSONException
     */
    private static JSONObject getBaseRequest() throws JSONException {
        // Every request declares API version 2.0.
        return new JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0);
    }

    /**
     * Card networks supported by the app and API.
     */
    private static JSONArray getAllowedCardNetworks() {
        return new JSONArray(Constants.SUPPORTED_NETWORKS);
    }

    /**
     * Card authentication methods supported by the app and API.
     */
    private static JSONArray getAllowedCardAuthMethods() {
        return new JSONArray(Constants.SUPPORTED_METHODS);
    }

    /**
     * Describe the expected returned payment data for the app and API.
     *
     * @return A CardParameters object defining the payment data supported by the app and API.
     * @throws JSONException
     */
    private static JSONObject getBaseCardPaymentMethod(JSONObject billingParameters) throws JSONException {
        JSONObject cardPaymentMethod = new JSONObject();
        cardPaymentMethod.put("type", "CARD");

        JSONObject parameters = new JSONObject();
        parameters.put("allowedAuthMethods", getAllowedCardAuthMethods());
        parameters.put("allowedCardNetworks", getAllowedCardNetworks());

        // Optionally request the billing address associated with a CARD payment method.
        if (billingParameters != null) {
            // The billing flag and its parameters are added together, or neither.
            parameters.put("billingAddressRequired", true);
            parameters.put("billingAddressParameters", billingParameters);
        }
        cardPaymentMethod.put("parameters", parameters);

        return cardPaymentMethod;
    }

    /**
     * Configure the payment gateway.
     *
     * @return A PaymentMethodTokenizationSpecification object configured for the gateway.
     * @throws JSONException
     */
    private static JSONObject getGatewayTokenizationSpecification(String gatewayMerchantId) throws JSONException {
        JSONObject tokenizationSpecification = new JSONObject();
        tokenizationSpecification.put("type", "PAYMENT_GATEWAY");
        tokenizationSpecification.put("parameters", new JSONObject(Constants.getPaymentGatewayTokenizationParams(gatewayMerchantId)));
        return tokenizationSpecification;
    }

    /**
     * Card payment method used in the app and API.
     *
     * @return A CardPaymentMethod object describing accepted card payment methods by the app and
     * API.
     * @throws JSONException
     */
    private static JSONObject getCardPaymentMethod(String gatewayMerchantId, JSONObject billingParameters) throws JSONException {
        JSONObject cardPaymentMethod = getBaseCardPaymentMethod(billingParameters);
        cardPaymentMethod.put("tokenizationSpecification", getGatewayTokenizationSpecification(gatewayMerchantId));

        return cardPaymentMethod;
    }

    /**
     * Readiness uses the card method without a tokenization specification. Returns null if the
     * JSON cannot be built.
     */
    public static JSONObject getIsReadyToPayRequest(JSONObject billingParameters) {
        try {
            JSONObject baseRequest = getBaseRequest();
            baseRequest.put("allowedPaymentMethods", new JSONArray().put(getBaseCardPaymentMethod(billingParameters)));
            return baseRequest;
        } catch (JSONException e) {
            return null;
        }
    }

    private static JSONObject getMerchantInfo(String merchantName) throws JSONException {
        return new JSONObject().put("merchantName", merchantName);
    }

    /**
     * Provide Google Pay API with a payment amount, currency, and amount status.
     *
     * @return information about the requested payment.
     * @throws JSONException
     */
    private static JSONObject getTransactionInfo(String price) throws JSONException {
        JSONObject transactionInfo = new JSONObject();
        transactionInfo.put("totalPrice", price);
        // FINAL tells the sheet the amount will not change.
        transactionInfo.put("totalPriceStatus", "FINAL");
        transactionInfo.put("currencyCode", Constants.CURRENCY_CODE);
        return transactionInfo;
    }

    /**
     * An object describing information requested in a Google Pay payment sheet
     *
     * @return Payment data expected by your app.
     */
    static JSONObject getPaymentDataRequest(String price, String merchantName, String gatewayMerchantId, JSONObject billingParameters, JSONObject shippingParameters) {
        // Returns null if the JSON cannot be built; the caller then stops without a callback.
        try {
            JSONObject paymentDataRequest = getBaseRequest();
            paymentDataRequest.put("allowedPaymentMethods", new JSONArray().put(getCardPaymentMethod(gatewayMerchantId, billingParameters)));
            paymentDataRequest.put("transactionInfo", getTransactionInfo(price));
            paymentDataRequest.put("merchantInfo", getMerchantInfo(merchantName));

            // Shipping is requested only when parameters are given.
            if (shippingParameters != null) {
                paymentDataRequest.put("shippingAddressRequired", true);
                paymentDataRequest.put("shippingAddressParameters", shippingParameters);
            }

            return paymentDataRequest;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Format a price given in cents as a decimal string with two fraction digits.
     *
     * @param cents price in cents.
     * @return value of the formatted price String.
     */
    static String centsToString(long cents) {
        // Dividing by 100 always terminates, so divide never throws and setScale never rounds:
        // 1234 gives "12.34", 100 gives "1.00", 5 gives "0.05".
        return new BigDecimal(cents).divide(CENTS).setScale(2, RoundingMode.HALF_EVEN).toString();
    }
}
