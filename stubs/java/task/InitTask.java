// Stand-in for the Cardinal SDK's init task, which would send the JWT to the 3DS init service: it reads the session from the JWT's own claims.
package task;

import android.os.AsyncTask;
import android.util.Base64;

import callback.ProcessorCallback;
import cardinal.processor.InitResponse;
import model.InitDetails;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class InitTask extends AsyncTask<Void, Void, JSONObject> {
    private final ProcessorCallback callback;
    private final String jwt;

    public InitTask(ProcessorCallback callback, String jwt, String configJson) throws JSONException {
        this.callback = callback;
        this.jwt = jwt;
        new JSONObject(configJson);
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        try {
            // The signature goes unchecked; a token lacking a second dot-separated part, or with
            // non-JSON claims, yields null.
            String claims = new String(Base64.decode(jwt.split("\\.")[1], Base64.URL_SAFE), StandardCharsets.UTF_8);
            return new JSONObject(claims);
        } catch (RuntimeException | JSONException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject claims) {
        if (claims == null) {
            callback.onInitError(10206, "JWT could not be read");
            return;
        }
        InitResponse response = new InitResponse();
        // No ReferenceId claim gives a random UUID.
        response.setConsumerSessionId(claims.optString("ReferenceId", UUID.randomUUID().toString()));
        response.setDetails(new InitDetails(claims.optString("OrgUnitId")));
        callback.onInitCompleted(response);
    }
}
