// Stand-in for the Cardinal SDK's config serializer: the configuration as a JSON string.
package util;

import model.ConfigParameters;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigSerializer {
    public static String serialize(ConfigParameters config) {
        try {
            return new JSONObject().put("environment", config.getEnvironment())
                    .put("challengeTimeout", config.getChallengeTimeout())
                    .put("fingerprintSync", config.isFingerprintSync())
                    .put("collectorEnabled", config.isCollectorEnabled())
                    .put("uiType", config.getUiType()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
