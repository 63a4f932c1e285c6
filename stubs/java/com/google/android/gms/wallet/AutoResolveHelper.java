// Stand-in for Google Pay (play-services-wallet, not served): hands a task's failure back to the activity.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;
    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    /**
     * When the task ends, the activity gets onActivityResult(requestCode, RESULT_ERROR, status) for
     * a failure, as the real helper does. The stand-in has no payment sheet, so there is no other
     * outcome.
     */
    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, t -> {
            Exception e = t.getException();
            if (e == null)
                return;
            Status status = e instanceof ApiException ? ((ApiException) e).getStatus() : new Status(CommonStatusCodes.INTERNAL_ERROR, e.getMessage());
            Intent data = new Intent().putExtra(EXTRA_STATUS, status);
            try {
                Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, requestCode, RESULT_ERROR, data);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : (Status) data.getParcelableExtra(EXTRA_STATUS);
    }
}
