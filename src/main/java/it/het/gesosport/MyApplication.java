/*
 * Process-wide startup: turns on StrictMode logging on emulator builds, initialises Fresco for the
 * drawee views, and clears stored session and server settings from the app's shared preferences.
 */
package it.het.gesosport;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.StrictMode;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
    	// Matches only emulator product names; violations are logged, never fatal.
    	if(Build.PRODUCT.equals("sdk")||Build.PRODUCT.equals("google_sdk")||Build.PRODUCT.equals("sdk_x86")||Build.PRODUCT.equals("vbox86p")) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .penaltyLog()
                    .build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                            .detectLeakedSqlLiteObjects()
                            .detectLeakedClosableObjects()
                            .penaltyLog()
                            .build()
            );
        }

        super.onCreate();
        // Must run before any SimpleDraweeView is inflated.
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this);
        SharedPreferences sP=getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sP.edit();
        // These keys are removed on every process start, so they never survive a restart;
        // "selezione_societa" is kept. commit writes synchronously.
        editor.remove("token");
        editor.remove("user");
        editor.remove("namespace");
        editor.remove("namespace_allegati");
        editor.remove("url_privacy_policy");
        editor.remove("id_societa_fixed");
        editor.commit();
    }
}
