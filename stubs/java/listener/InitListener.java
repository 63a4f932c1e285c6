// Stand-in for the Cardinal SDK's init listener, implemented by the app that calls CardinalProcessor.init.
package listener;

import model.ValidateResponse;

public interface InitListener {
    void onSetupCompleted(String consumerSessionId);

    void onValidated(ValidateResponse validateResponse, String jwt);
}
