package it.evroza.xpay.Utils;

import android.os.Build;

import java.io.File;

public final class EnvironmentUtils {
    public enum Environment {PROD, INTEG, TEST, COLL}

    private static final String[] SU_PATHS = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
            "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

    public static boolean isStringLong(String s) {
        try {
            Long.parseLong(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * A build signed with test keys, or an su binary in one of the usual places, counts as root.
     */
    public static boolean isDeviceRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys"))
            return true;
        for (String path : SU_PATHS)
            if (new File(path).exists())
                return true;
        return false;
    }
}
