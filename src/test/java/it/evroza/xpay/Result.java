package it.evroza.xpay;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import it.evroza.xpay.CallBacks.ApiResponseCallback;
import it.evroza.xpay.Models.WebApi.Errors.ApiErrorResponse;

/** Callback of an SDK call, waited for while the main looper (Volley's delivery) runs. */
public class Result<T> implements ApiResponseCallback<T> {
    public T ok;
    public ApiErrorResponse error;

    @Override
    public void onSuccess(T response) {
        ok = response;
    }

    @Override
    public void onError(ApiErrorResponse e) {
        error = e;
    }

    public Result<T> get() throws InterruptedException {
        for (int i = 0; i < 400 && ok == null && error == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return this;
    }
}
