/*
 * Shows a ProgressDialogFragment in a Robolectric activity with a message and a cancelable flag in
 * its arguments. It then presses back and checks that the dialog closes and the fragment leaves
 * the FragmentManager.
 */
package app.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogFragmentTest {

    @Test
    public void cancelableSpinnerIsShownThenCancelledByBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        // The argument keys are built as the package name plus a suffix, so the test must use the
        // same prefix as the fragment.
        args.putString(activity.getPackageName() + ".message", "Attendere...");
        args.putBoolean(activity.getPackageName() + ".cancelable", true);
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(args);
        fragment.show(activity.getFragmentManager(), "progress");
        // Running pending transactions immediately makes show take effect, so getDialog returns
        // the shown dialog.
        activity.getFragmentManager().executePendingTransactions();
        Dialog dialog = fragment.getDialog();
        assertTrue(dialog.isShowing());

        dialog.onBackPressed();
        // Idling the main looper lets the dismissal run before the fragment lookup, which would
        // otherwise still find it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(activity.getFragmentManager().findFragmentByTag("progress"));
    }
}
