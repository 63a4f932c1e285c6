/*
 * Builds the inline card form by hand inside a payment activity, types a card number on its
 * keypad, and creates a nonce through the 3-D Secure page of a local GatewayServer. The same
 * activity then checks payment availability and attempts a payment, expecting unavailable and
 * error code 17. Result callbacks collect each answer; Result.confirm3DS must run between
 * createNonce and reading the nonce.
 */
package it.evroza.xpay.nativeForm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import it.evroza.xpay.CallBacks.GooglePayCallback;
import it.evroza.xpay.GooglePay.GooglePayActivity;
import it.evroza.xpay.GooglePay.GooglePayRequest;
import it.evroza.xpay.Models.WebApi.Responses.GooglePay.ApiGooglePayResponse;
import it.evroza.xpay.Models.WebApi.Responses.HostedPayments.ApiCreaNonceResponse;
import it.evroza.xpay.R;
import it.evroza.xpay.Result;
import it.evroza.xpay.Utils.EnvironmentUtils;
import it.evroza.xpay.Utils.Exceptions.card.InvalidPanException;
import it.evroza.xpay.XPay;
import it.evroza.xpay.nativeForm.view.CardFormInteractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xpay.GatewayServer;

/** X3: the native card form (keypad, checks, nonce through the 3-D Secure page) and Google Pay, which is never available. */
@RunWith(RobolectricTestRunner.class)
public class CardFormAndGooglePayTest {
    @Test
    public void cardFormMakesANonceAndGooglePayNeverPays() throws Exception {
        GatewayServer gateway = GatewayServer.start();
        GooglePayActivity shop = Robolectric.buildActivity(GooglePayActivity.class).setup().get();
        new XPay(shop, "SECRET_SDK_TEST");
        CardFormViewInline form = new CardFormViewInline(shop);
        // The form is built in code rather than inflated, so onFinishInflate is called directly to
        // set up its views.
        form.onFinishInflate();
        shop.setContentView(form);
        EditText pan = form.findViewById(R.id.pan);
        // Focus decides which field the keypad types into.
        pan.requestFocus();
        for (char digit : "4111111111111111".toCharArray())
            for (int i = 0; i < 10; i++) {
                // The keypad's first child holds rows of three keys: i / 3 picks the row and i % 3
                // the key, e.g. i = 4 is row 1, key 1. Each digit clicks the key whose label
                // matches.
                Button key = (Button) ((ViewGroup) ((ViewGroup) form.getKeyboardLayout().getChildAt(0)).getChildAt(i / 3)).getChildAt(i % 3);
                if (key.getText().toString().equals(String.valueOf(digit)))
                    key.performClick();
            }
        // The form groups the 16 digits in fours with spaces, and the keypad stays visible after
        // typing.
        assertEquals("4111 1111 1111 1111", pan.getText().toString());
        assertEquals(View.VISIBLE, form.getKeyboardLayout().getVisibility());

        Result<ApiCreaNonceResponse> nonce = new Result<>();
        // A number differing only in its last digit is rejected with InvalidPanException before
        // any order is set.
        assertThrows(InvalidPanException.class, () -> form.createNonce(shop, "4111 1111 1111 1112", "Mario Rossi", 12, 2099, "123", EnvironmentUtils.Environment.TEST, nonce));
        // The order is set statically before the valid call, which reads it.
        CardFormInteractor.setOrder("ALIAS_SDK_TEST", "ORD-" + System.nanoTime(), 1250, 978);
        form.createNonce(shop, pan.getText().toString(), "Mario Rossi", 12, 2099, "123", EnvironmentUtils.Environment.TEST, nonce);
        Result.confirm3DS(shop, gateway);
        assertTrue(nonce.ok.getNonce().startsWith("NONCE-"));

        // Boolean box so the lambda can write the answer; it stays null until the callback runs.
        Boolean[] available = new Boolean[1];
        shop.checkGooglePayAvailability(EnvironmentUtils.Environment.TEST, null, a -> available[0] = a);
        // Reuses Result's collection of ok and error as the payment callback, adding only
        // onCancel.
        class Pay extends Result<ApiGooglePayResponse> implements GooglePayCallback {
            public void onCancel() { }
        }
        Pay pay = new Pay();
        shop.payWithGoogle(shop, new GooglePayRequest("ALIAS_SDK_TEST", "SECRET_SDK_TEST", "TERM1", "ORD-GP", "IT", 1250, "Shop", "Quota"), pay);
        // Runs posted work so the availability answer and the payment error arrive before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(available[0]);
        assertEquals("17", pay.error.getError().getCode());
    }
}
