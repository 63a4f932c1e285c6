// Stand-in for the Cardinal SDK's validate listener, implemented by the app that calls CardinalProcessor.continueTransaction.
package listener;

import android.content.Context;

import model.ValidateResponse;

public interface ValidateListener {
    void onValidated(Context context, ValidateResponse validateResponse, String jwt);
}
