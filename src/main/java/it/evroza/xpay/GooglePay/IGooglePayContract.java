package it.evroza.xpay.GooglePay;

import android.content.Context;
import android.content.Intent;

import it.evroza.xpay.CallBacks.GooglePayCallback;
import it.evroza.xpay.Utils.EnvironmentUtils;

import org.json.JSONObject;

/**
 * A View and a Presenter expose the same two Google Pay operations. The availability check, which
 * takes an environment and billing JSON, answers through an IGooglePayListener. The payment, which
 * takes a Context and a request, reports through a GooglePayCallback. Only the Presenter also
 * takes onActivityResult, the Android hook that delivers a request code, result code and Intent.
 */
public interface IGooglePayContract {
    interface View {
        void checkGooglePayAvailability(EnvironmentUtils.Environment environment, JSONObject billingParameters, IGooglePayListener googlePayListener);

        void payWithGoogle(Context context, GooglePayRequest apiGooglePayRequest, GooglePayCallback googlePayCallback);
    }

    interface Presenter {
        void checkGooglePayAvailability(EnvironmentUtils.Environment environment, JSONObject billingParameters, IGooglePayListener googlePayListener);

        void payWithGoogle(Context context, GooglePayRequest apiGooglePayRequest, GooglePayCallback googlePayCallback);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
