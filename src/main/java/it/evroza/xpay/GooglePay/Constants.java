package it.evroza.xpay.GooglePay;

import com.google.android.gms.wallet.WalletConstants;

import it.evroza.xpay.Utils.EnvironmentUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Constant values used to build Google Pay API requests.
 */
class Constants {
    // Gateway name used in the tokenization parameters.
    private static final String PAYMENT_GATEWAY_TOKENIZATION_NAME = "nexi";

    // The allowed networks to be requested from the API. If the user has cards from networks not
    // specified here in their account, these will not be offered for them to choose in the popup.
    static final List<String> SUPPORTED_NETWORKS = Arrays.asList(
            "AMEX", "DISCOVER", "JCB", "MASTERCARD", "VISA");

    // The card authentication methods allowed in the Payment API.
    static final List<String> SUPPORTED_METHODS = Arrays.asList(
            "PAN_ONLY", "CRYPTOGRAM_3DS");

    /**
     * Every transaction is priced in euros.
     */
    static final String CURRENCY_CODE = "EUR";

    /**
     * @return the gateway PaymentMethodTokenizationParameters.
     */
    static HashMap<String, String> getPaymentGatewayTokenizationParams(String gatewayMerchantId) {
        // Anonymous HashMap subclass; PaymentsUtil copies it into a JSONObject.
        return new HashMap<String, String>() {{
            put("gateway", PAYMENT_GATEWAY_TOKENIZATION_NAME);
            put("gatewayMerchantId", gatewayMerchantId);
        }};
    }

    /**
     * Maps the SDK environment to the matching Google Pay environment constant.
     */
    static int getPaymentsEnvironment(EnvironmentUtils.Environment environment) {
        // Only COLL maps to the Google Pay test environment; TEST, INTEG and PROD all use
        // production. A null environment throws here.
        switch (environment) {
            case COLL:
                return WalletConstants.ENVIRONMENT_TEST;
            default:
                return WalletConstants.ENVIRONMENT_PRODUCTION;
        }
    }
}
