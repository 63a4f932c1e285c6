// Stand-in for the Cardinal SDK's challenge screen, which would let the cardholder answer the issuer: with no issuer here it reports the challenge as not passed.
package challenge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import model.ActionCode;
import model.ValidateResponse;
import payload.ContinuePayload;
import session.SessionManager;
import ui.UiCustomization;

public class ChallengeFlow {
    public static boolean cancelled;

    public static void startChallenge(Activity activity, ContinuePayload payload, UiCustomization ui) {
        SessionManager session = SessionManager.getInstance(activity.getApplicationContext());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!cancelled) {
                session.callback.onStepUpValidated(new ValidateResponse(false, ActionCode.FAILURE, 0,
                        "Challenge not passed for " + session.transactionId), "");
            }
        });
    }

    public static void dismiss() {
        cancelled = true;
    }
}
