package it.evroza.xpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import it.evroza.xpay.CallBacks.ApiResponseCallback;
import it.evroza.xpay.Models.WebApi.Errors.ApiErrorResponse;
import it.evroza.xpay.webviews.Activity3DSecure;

import xpay.GatewayServer;

/** Callback of an SDK call, waited for while the main looper (Volley's delivery) runs; also the SDK tests' shared waits and 3-D Secure step. */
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
        await(() -> ok != null || error != null);
        return this;
    }

    /** Runs the main looper until done holds, at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The 3-D Secure page the SDK opened from shop, confirmed by the user; the nonce goes to the caller's callback. */
    public static void confirm3DS(Activity shop, GatewayServer gateway) throws Exception {
        await(() -> shadowOf(shop).peekNextStartedActivity() != null);
        Intent secure = shadowOf(shop).getNextStartedActivity();
        WebView web = (WebView) ((ViewGroup) Robolectric.buildActivity(Activity3DSecure.class, secure).setup().get().findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, gateway.submit(secure.getStringExtra("html"), null));
    }
}
