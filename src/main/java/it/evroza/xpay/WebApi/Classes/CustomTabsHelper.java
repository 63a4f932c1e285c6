package it.evroza.xpay.WebApi.Classes;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;

final class CustomTabsHelper {
    /**
     * The browser that offers Custom Tabs (the default one first), or null if there is none.
     */
    static String getPackageNameToUse(Context context) {
        return CustomTabsClient.getPackageName(context, null);
    }
}
