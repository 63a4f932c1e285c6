package cardinal.processor;

import android.app.Activity;

import challenge.ChallengeFlow;
import listener.ValidateListener;
import model.ActionCode;
import model.ValidateResponse;
import payload.ContinuePayload;
import cardinal.sdk.EventLog;
import ui.UiCustomization;

/**
 * <p>This class is responsible for validating cca_continue payload. Performs
 * sanity check on payload and starts the UI Flow </p>
 */

abstract class PayloadHandler extends ChallengeFlow
{
    private static final String TAG = "PayloadHandler";
    private static final EventLog logger = EventLog.getInstance();
    /**
     * Checks the payload indicators and either starts the challenge flow
     * or reports an error to the callback.
     *
     * @param payload
     * @param activity
     * @param uiCustomization
     * @param continueCallback
     */
    public static void continueWithPayload(final ContinuePayload payload
            , final Activity activity, UiCustomization uiCustomization, ValidateListener continueCallback) {
        // Status Y or N ends with 10611. The challenge starts only for any other status together
        // with cancel indicator N, compared without case. Both indicators must be non-null or the
        // comparison throws.
        if (payload.getStatusIndicator().equalsIgnoreCase("Y") || (payload.getStatusIndicator().equalsIgnoreCase("N"))) {
            sendError(continueCallback, 10611,
                    "Cardinal Continue Payload Error", activity);
        } else if (payload.getCancelIndicator().equalsIgnoreCase("N")) {
            ChallengeFlow.startChallenge(activity, payload, uiCustomization);
        } else {
            // Any other cancel indicator gives 10612 with the status indicator appended.
            sendError(continueCallback, 10612,
                    "Cardinal Continue Payload Error. "+payload.getStatusIndicator(), activity);
        }
    }

    /**
     * Without a callback the error is only logged; with one, context must be non-null for
     * getApplicationContext.
     */
    private static void sendError(ValidateListener continueCallback,
                                  int errorNo, String errorMessage,  Activity context) {
        String errorMsg = errorNo + " - " + errorMessage;
        logger.logDebug(TAG, errorMsg);
        // No challenge starts, so its timeout must not report a second result.
        if (CardinalProcessor.timeoutTimer != null) {
            CardinalProcessor.timeoutTimer.cancel();
            CardinalProcessor.timeoutTimer = null;
        }

        // report the error to the callback
        if (continueCallback != null) {
            ValidateResponse response = new ValidateResponse(false, ActionCode.ERROR, errorNo, errorMessage);
            continueCallback.onValidated( context.getApplicationContext(),response, "");
        }
    }
}
