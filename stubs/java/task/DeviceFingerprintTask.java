// Stand-in for the Cardinal SDK's device-fingerprint task, which would send a fingerprint to the given URL: it reads its options and reports success, sending nothing.
package task;

import android.os.AsyncTask;

import callback.ProcessorCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceFingerprintTask extends AsyncTask<Void, Void, Void> {
    private final ProcessorCallback callback;

    public DeviceFingerprintTask(ProcessorCallback callback, String url, String options) throws JSONException {
        this.callback = callback;
        new JSONObject(options);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onFingerprintSuccess();
    }
}
