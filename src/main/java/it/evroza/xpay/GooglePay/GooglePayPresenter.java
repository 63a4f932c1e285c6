/*
 * Runs the Google Pay checkout for a view that must also be an Activity. payWithGoogle stores the
 * context, request and callback, builds a payments client for the request's environment, sets the
 * shared MAC configuration and opens the payment sheet. The sheet's outcome returns through the
 * view's onActivityResult. On success the payment data is posted to the backend by payByGoogle.
 * Otherwise the stored callback gets onCancel or onError. Since that callback and request are
 * fields set by payWithGoogle, it must run before the result arrives. checkGooglePayAvailability
 * is a separate path that reports through its own listener.
 */
package it.evroza.xpay.GooglePay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;

import it.evroza.xpay.CallBacks.GooglePayCallback;
import it.evroza.xpay.Models.WebApi.Config.MacConfig;
import it.evroza.xpay.Models.WebApi.Errors.ApiErrorResponse;
import it.evroza.xpay.Models.WebApi.Requests.GooglePay.ApiGooglePayRequest;
import it.evroza.xpay.Models.WebApi.Responses.GooglePay.ApiGooglePayResponse;
import it.evroza.xpay.Utils.EnvironmentUtils;
import it.evroza.xpay.WebApi.Annotations.URI;
import it.evroza.xpay.WebApi.Utils.ApiRequestUtils;
import it.evroza.xpay.WebApi.Utils.ApiUtils;
import it.evroza.xpay.XPay;

import org.json.JSONObject;

public class GooglePayPresenter implements IGooglePayContract.Presenter {

    // arbitrarily-picked constant integer you define to track a request for payment data activity.
    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 991;

    private IGooglePayContract.View mView;
    private Context mContext;
    private GooglePayCallback googlePayCallback;
    /**
     * Replaced by each call to payWithGoogle or checkGooglePayAvailability, so the latest call
     * decides which environment's client is used.
     */
    private PaymentsClient mPaymentsClient;
    private GooglePayRequest apiGooglePayRequest;

    GooglePayPresenter(IGooglePayContract.View view) {
        this.mView = view;
    }

    /**
     * Turns a Google Play services status into the SDK error model and reports it through the
     * stored callback; a status code of 10, for example, becomes the string "10" next to the
     * status message.
     */
    private void handleError(Status status) {
        it.evroza.xpay.Models.Error error = new it.evroza.xpay.Models.Error(String.valueOf(status.getStatusCode()), status.getStatusMessage());
        googlePayCallback.onError(new ApiErrorResponse(error));
    }

    @URI(uriName = "/paga/googlePay")
    private void payByGoogle(GooglePayRequest apiRequest, GooglePayCallback callback, PaymentData paymentData) {
        // The class, the method name and these types identify this very method, whose @URI gives
        // the path, so they must match its declaration if it is renamed or its parameters change.
        Class[] parameterTypes = new Class[]{GooglePayRequest.class, GooglePayCallback.class, PaymentData.class};

        ApiGooglePayRequest request = new ApiGooglePayRequest(apiRequest);
        request.setGooglePayPayload(paymentData);

        // Uses the request's timeout and environment and the context stored by payWithGoogle; the
        // outcome goes to the callback, parsed as ApiGooglePayResponse.
        ApiRequestUtils.doRequest(mContext, apiRequest.getTimeout(), apiRequest.getSelectedEnvironment(),
                ApiUtils.getURIByAPI(GooglePayPresenter.class, "payByGoogle", parameterTypes), request, callback, ApiGooglePayResponse.class);
    }

    private void requestPayment(GooglePayRequest request) {

        // The amount is in cents, so 1050 becomes "10.50" for the sheet's total price.
        String price = PaymentsUtil.centsToString(request.getAmount());

        // The terminal id serves as the gateway merchant id in the tokenization parameters; null
        // billing or shipping parameters leave those address requests out.
        JSONObject paymentDataRequestJson = PaymentsUtil.getPaymentDataRequest(
                price,
                request.getMerchantName(),
                request.getTerminalId(),
                request.getBillingParameters(),
                request.getShippingParameters());

        // Null means building the JSON threw, and the method returns without opening the sheet or
        // calling the callback.
        if (paymentDataRequestJson == null) {
            return;
        }
        PaymentDataRequest pdrequest = PaymentDataRequest.fromJson(paymentDataRequestJson.toString());

        if (pdrequest != null) {
            // Loads payment data and, through AutoResolveHelper, shows the sheet on the view's
            // Activity; the result comes back to onActivityResult with
            // LOAD_PAYMENT_DATA_REQUEST_CODE.
            AutoResolveHelper.resolveTask(
                    mPaymentsClient.loadPaymentData(pdrequest),
                    (Activity) mView, LOAD_PAYMENT_DATA_REQUEST_CODE);
        }
    }

    @Override
    public void checkGooglePayAvailability(EnvironmentUtils.Environment environment, JSONObject billingParameters, IGooglePayListener googlePayListener) {

        // Only the card method, with optional billing parameters, is checked; readiness needs no
        // transaction info.
        JSONObject isReadyToPayJson = PaymentsUtil.getIsReadyToPayRequest(billingParameters);
        if (isReadyToPayJson == null) {
            googlePayListener.onGooglePayAvailable(false);
            return;
        }

        IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString());
        if (request == null) {
            googlePayListener.onGooglePayAvailable(false);
            return;
        }

        // The call to isReadyToPay is asynchronous and returns a Task. We need to provide an
        // OnCompleteListener to be triggered when the result of the call is known.
        mPaymentsClient = PaymentsUtil.createPaymentsClient((Activity) mView, environment);

        Task<Boolean> task = mPaymentsClient.isReadyToPay(request);
        task.addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                try {
                    // getResult throws ApiException for a failed task, which the catch reports as
                    // unavailable, so each of the three failure paths handled here tells the
                    // listener false.
                    boolean result = task.getResult(ApiException.class);
                    googlePayListener.onGooglePayAvailable(result);
                } catch (ApiException exception) {
                    // Process error
                    googlePayListener.onGooglePayAvailable(false);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // value passed in AutoResolveHelper
        switch (requestCode) {
            // Other request codes, and result codes other than these three, are ignored.
            case LOAD_PAYMENT_DATA_REQUEST_CODE:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // The sheet's payment data is forwarded to the backend rather than handed
                        // to the caller directly.
                        PaymentData paymentData = PaymentData.getFromIntent(data);
                        handlePaymentSuccess(paymentData);
                        break;

                    case Activity.RESULT_CANCELED:
                        // The user cancelled the payment attempt
                        googlePayCallback.onCancel();
                        break;

                    case AutoResolveHelper.RESULT_ERROR:
                        Status status = AutoResolveHelper.getStatusFromIntent(data);
                        handleError(status);
                        break;
                }
                break;
        }
    }

    @Override
    public void payWithGoogle(Context context, GooglePayRequest apiGooglePayRequest, GooglePayCallback googlePayCallback) {
        this.mContext = context;
        mPaymentsClient = PaymentsUtil.createPaymentsClient((Activity) mView, apiGooglePayRequest.getSelectedEnvironment());
        this.apiGooglePayRequest = apiGooglePayRequest;
        this.googlePayCallback = googlePayCallback;
        // The MAC configuration is a static shared across the SDK, so each payment overwrites it
        // with this request's secret key before the backend call.
        XPay.macConfig = new MacConfig(apiGooglePayRequest.getSecretKey());
        requestPayment(apiGooglePayRequest);
    }

    private void handlePaymentSuccess(PaymentData paymentData) {
        payByGoogle(apiGooglePayRequest, googlePayCallback, paymentData);
    }
}
