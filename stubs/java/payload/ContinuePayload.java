// Stand-in for the Cardinal SDK's continue payload: reads and checks the 3DS fields the processor uses.
package payload;

import app.model.ValidationResult;
import cardinal.sdk.SdkConstants;
import cardinal.sdk.StringValidator;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ContinuePayload {
    public final ValidationResult validation = new ValidationResult();
    private final String statusIndicator;
    private final String cancelIndicator;

    public ContinuePayload(String json) throws JSONException, UnsupportedEncodingException {
        JSONObject payload = new JSONObject(json);
        statusIndicator = payload.optString("transStatus");
        cancelIndicator = payload.optString("challengeCompletionInd");
        validation.addErrorUnless(SdkConstants.SUPPORTED_VERSIONS.contains(payload.optString("messageVersion")), "messageVersion");
        validation.addErrorUnless(StringValidator.isNonEmptyOfLength(statusIndicator, 1), "transStatus");
    }

    public String getStatusIndicator() { return statusIndicator; }

    public String getCancelIndicator() { return cancelIndicator; }
}
