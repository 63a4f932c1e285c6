// Stand-in for the Cardinal SDK's session manager: holds the open challenge session's callback and transaction.
package session;

import android.content.Context;

import callback.ProcessorCallback;
import cardinal.processor.InitResponse;
import controller.ControllerType;
import ui.UiCustomization;

public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    public ProcessorCallback callback;
    public String transactionId;

    public static SessionManager getInstance(Context context) { return INSTANCE; }

    /**
     * Keeps only the callback and transaction id; the SDK's session manager also starts the
     * challenge with the other arguments.
     */
    public void startSession(ControllerType type, UiCustomization ui, ProcessorCallback callback, InitResponse init,
                             String jwt, String transactionId, String configJson, String uiType) {
        this.callback = callback;
        this.transactionId = transactionId;
    }
}
