/*
 * Writes info and error lines to the Android log under the tag XPay; a null message is logged as
 * the text null.
 */
package it.evroza.xpay.Utils;

import android.util.Log;

public final class XPayLogger {
    private static final String TAG = "XPay";

    public static void logInfo(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
