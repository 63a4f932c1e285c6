// Stand-in for the Cardinal SDK's processor callback: how its tasks and challenge report back to CardinalProcessor.
package callback;

import cardinal.processor.CardinalError;
import cardinal.processor.InitResponse;
import model.ValidateResponse;

public interface ProcessorCallback {
    void onInitCompleted(InitResponse initResponse);

    void onInitError(int errorNo, String errorDescription);

    void onFingerprintSuccess();

    void onFingerprintError(CardinalError cardinalError);

    void onStepUpValidated(ValidateResponse validateResponse, String jwtResponse);
}
