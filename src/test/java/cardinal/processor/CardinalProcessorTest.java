/*
 * Drives the CardinalProcessor singleton through init and continueTransaction under Robolectric,
 * recording each callback as a string in results. The assertions compare the whole recorded
 * sequence, so both the order of callbacks and any extra callback are checked.
 */
package cardinal.processor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import listener.InitListener;
import listener.ValidateListener;
import model.ConfigParameters;
import model.ValidateResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CardinalProcessorTest {

    /**
     * Both listeners append to this list, so its toString shows every callback in the order it
     * arrived.
     */
    private final List<String> results = new ArrayList<>();
    private final InitListener initListener = new InitListener() {
        @Override public void onSetupCompleted(String consumerSessionId) { results.add("setup " + consumerSessionId); }
        @Override public void onValidated(ValidateResponse r, String jwt) { results.add("init " + r.errorNumber); }
    };
    private final ValidateListener validateListener = (Context c, ValidateResponse r, String jwt) ->
            results.add(r.actionCode + " " + r.errorNumber);
    private CardinalProcessor processor;
    private Activity activity;

    /**
     * URL-safe with NO_WRAP gives Base64 with no line breaks, so the encoded text fits in a
     * dot-separated token.
     */
    private static String encode(String s) {
        return Base64.encodeToString(s.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Builds a three-part token where only the middle part is real Base64 JSON. The expected setup
     * strings, such as setup ref-1, show ReferenceId coming back through onSetupCompleted.
     */
    private static String jwt(String referenceId) {
        return "h." + encode("{\"ReferenceId\":\"" + referenceId + "\",\"OrgUnitId\":\"org\"}") + ".s";
    }

    private static String payload(String transStatus) {
        return encode("{\"messageVersion\":\"2.2.0\",\"transStatus\":\"" + transStatus + "\",\"challengeCompletionInd\":\"N\"}");
    }

    @Before
    public void configure() {
        // Making AsyncTask run its work on the calling thread leaves only main-looper posts
        // pending, and the tests drain those with idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The instance is shared, so configure runs before every test to reset it.
        processor = CardinalProcessor.getInstance();
        processor.configure(RuntimeEnvironment.getApplication(), new ConfigParameters(), false);
    }

    @Test
    public void initThenContinueReportsSetupThenTheChallengeResult() {
        processor.init(jwt("ref-1"), initListener);
        shadowOf(Looper.getMainLooper()).idle();
        // transStatus C is expected to produce FAILURE with errorNumber 0.
        processor.continueTransaction("tx-1", payload("C"), activity, validateListener);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(results);
        assertEquals("[setup ref-1, FAILURE 0]", results.toString());
    }

    @Test
    public void secondInitReplacesTheRunningOne() {
        processor.init(jwt("old"), initListener);
        // No idle between the two calls, so the first init never reaches its callback; only setup
        // new is recorded.
        processor.init(jwt("new"), initListener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[setup new]", results.toString());
    }

    @Test
    public void payloadErrorIsReportedOnceWithoutALaterTimeout() {
        processor.init(jwt("ref-2"), initListener);
        shadowOf(Looper.getMainLooper()).idle();
        processor.continueTransaction("tx-2", payload("Y"), activity, validateListener);
        // Advancing the clock six minutes would fire any pending timeout. The single ERROR 10611
        // entry shows no second report follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertEquals("[setup ref-2, ERROR 10611]", results.toString());
    }

    @Test
    public void invalidPayloadIsRejectedWithItsFields() {
        processor.init(jwt("ref-3"), initListener);
        shadowOf(Looper.getMainLooper()).idle();
        // messageVersion is absent and transStatus is empty, and the expected error names both.
        // The assert follows without an idle, so this rejection is reported synchronously.
        processor.continueTransaction("tx-3", encode("{\"transStatus\":\"\"}"), activity,
                (c, r, jwt) -> results.add(r.errorNumber + " " + r.errorDescription));
        assertEquals("[setup ref-3, 10606 Payload validation failed: messageVersion,transStatus]", results.toString());
    }
}
