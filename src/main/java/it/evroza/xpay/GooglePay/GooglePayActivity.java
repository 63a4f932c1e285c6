/*
 * Serves as the Google Pay view and hands each call to a presenter built in its constructor, so
 * the presenter exists before any method runs. The presenter casts this object to an Activity to
 * create the payments client and to show the payment sheet.
 */
package it.evroza.xpay.GooglePay;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import it.evroza.xpay.CallBacks.GooglePayCallback;
import it.evroza.xpay.Utils.EnvironmentUtils;

import org.json.JSONObject;

public class GooglePayActivity extends AppCompatActivity implements IGooglePayContract.View {

    private IGooglePayContract.Presenter mPresenter;

    @Override
    public void checkGooglePayAvailability(EnvironmentUtils.Environment environment, JSONObject billingParameters, IGooglePayListener googlePayListener) {
        mPresenter.checkGooglePayAvailability(environment, billingParameters, googlePayListener);
    }

    /**
     * The payment sheet was started on this Activity, so its result arrives here and the presenter
     * sorts it by request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void payWithGoogle(Context context, GooglePayRequest apiGooglePayRequest, GooglePayCallback googlePayCallback) {
        mPresenter.payWithGoogle(context, apiGooglePayRequest, googlePayCallback);
    }

    public GooglePayActivity() {
        this.mPresenter = new GooglePayPresenter(this);
    }
}
