/*
 * Runs one authentication transaction through a shared singleton whose static state moves through
 * New, Configured, InitStarted, InitCompleted, Continue and Validated; configure, init and
 * continueTransaction first ask StateTransition.isAllowed for their move. configure stores the
 * application context and configuration and starts the collector. init launches an InitTask whose
 * result comes back through the ProcessorCallback methods, and these start a device-fingerprint
 * task. Depending on isFingerprintSync, setup is reported to the InitListener right after init or
 * only after fingerprinting succeeds. continueTransaction decodes and checks a base64 payload,
 * starts a challenge timeout and a session, and hands off to PayloadHandler, while results reach
 * the ValidateListener and end in state Validated.
 */
package cardinal.processor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.CountDownTimer;

import callback.ProcessorCallback;
import challenge.ChallengeFlow;
import collector.Collector;
import controller.ControllerType;

import com.cardinalcommerce.shared.models.exceptions.InvalidInputException;

import entry.SdkEntryPoint;
import listener.InitListener;
import listener.ValidateListener;
import model.ActionCode;
import model.ConfigParameters;
import model.ValidateResponse;
import payload.ContinuePayload;
import sdk.CallerInfo;
import cardinal.sdk.EventLog;
import cardinal.sdk.SdkConstants;
import cardinal.sdk.StringValidator;
import session.SessionManager;
import task.CollectorTask;
import task.DeviceFingerprintTask;
import task.InitTask;
import util.ConfigSerializer;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import org.json.JSONException;

/**
 * <p>
 * This class abstracts Third Party Authentication process. The singleton
 * <code>CardinalProcessor</code> is obtained using {@link #getInstance()}.
 * {@link #configure(Context, ConfigParameters, boolean)} needs to be called first and then
 * {@link #init(String, InitListener)} should be called to set up the
 * transaction. Once the shopper completes authentication process,
 * {@link #continueTransaction(String, String, Activity, ValidateListener)} should be called to
 * validate the shopper's authentication. Result of the shopper's authentication
 * is sent back to the application via
 * {@link ValidateListener#onValidated(Context, ValidateResponse, String)}
 * callback.
 * </p>
 *
 * <p>
 * Usage:<br />
 * <code>
 * CardinalProcessor processor = CardinalProcessor.getInstance();
 * processor.configure(getApplicationContext(), new ConfigParameters(), false);
 * processor.init(jwt, initCallbackReceiver);<br />
 * </code>
 * </p>
 *
 * <p>
 * Implementation Sequence:
 * </p>
 *
 * <p>
 * 
 * <pre>
 * 1. Obtain singleton instance via {@link #getInstance()}<br/>
 * 2. Configure {@link #configure(Context, ConfigParameters, boolean)}<br />
 * 3. Initialize with a consumer JWT {@link #init(String, InitListener)}<br />
 * 4. Process a transaction via {@link #continueTransaction(String, String, Activity, ValidateListener)}<br />
 * </pre>
 * 
 * </p>
 *
 * @see ProcessorCallback
 * @see ProcessorState
 */
public class CardinalProcessor implements ProcessorCallback
{

    /**
     * Cleared only by onFingerprintSuccess and set back to true by init and fingerprint errors;
     * onInitCompleted reads it to decide whether a repeated response for the same consumer session
     * reuses the cached session instead of starting another fingerprint task.
     */
    private boolean fingerprintPending = true;
    /**
     * Init response that last started fingerprinting; later responses are compared with its
     * consumer session id, and continueTransaction hands it to SessionManager.
     */
    private InitResponse fingerprintSession;

    /**
     * Static, set by configure and used only as the context for collector tasks.
     */
    private static Context appContext;
    /**
     * Application context of the activity passed to continueTransaction; onStepUpValidated hands
     * it to the ValidateListener.
     */
    private Context activityContext;
    private Activity activity;

    private ConfigParameters config;
    private String alternateUrl;
    private InitListener initCallback;
    private ValidateListener continueCallback;

    /**
     * Serialized configuration produced by setConfig and passed to each InitTask.
     */
    private static String configId;
    /**
     * Static and shared by every caller; getInstance sets it to New on first creation.
     */
    private static ProcessorState state;
    private String jwt;
    /**
     * Most recent init task, kept so a repeated init can cancel it.
     */
    private AsyncTask initTask;

    private static CardinalProcessor instance = null;
    private static final Object instanceLock = new Object();
    private static final String TAG = "CardinalProcessor";
    private static EventLog logger = EventLog.getInstance();

    /**
     * True when JWT validation is requested or configure was reached from a class other than
     * SdkEntryPoint; passed to the collector.
     */
    private static boolean debugMode;


    /**
     * Package-visible so PayloadHandler can cancel it; onStepUpValidated, completeValidation and
     * PayloadHandler.sendError each cancel and clear it before reporting a result, so a finished
     * transaction cannot also time out.
     */
    static CountDownTimer timeoutTimer;

    // Prevent instantiation
    private CardinalProcessor() { }

    /**
     * Returns an id kept in private preferences and makes a new one whenever the package's
     * lastUpdateTime differs from the saved time, so an app update produces a new id; for example
     * saved 1000 and current 2000 gives a fresh UUID and saves 2000. If the package lookup fails,
     * 0 is saved, and a saved 0 forces a new id on each later call.
     */
    private String loadOrCreateAppId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.cardinalcommerce.cardinalmobilesdkcmsdk", Context.MODE_PRIVATE);
        String sdkAppId = sharedPreferences.getString("SDKAppID", null);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        long savedTime = sharedPreferences.getLong("LastUpdatedTime", 0L);
        long currentLastUpdatedTime = 0L;
        try {
            currentLastUpdatedTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException exception) {
            logger.logDebug(TAG, "Error getting currentUpdatedTime");
        }

        if (sdkAppId == null || savedTime == 0L || savedTime != currentLastUpdatedTime) {
            sdkAppId = UUID.randomUUID().toString();
            editor.putLong("LastUpdatedTime", currentLastUpdatedTime);
            editor.putString("SDKAppID", sdkAppId);
            // apply writes in the background; the id returned is the one just generated in memory.
            editor.apply();
        }

        return sdkAppId;
    }

    /**
     * <p>
     * Returns the singleton processor, creating it on first use.
     * </p>
     *
     * @return CardinalProcessor
     */
    public static synchronized CardinalProcessor getInstance()
    {
        logger.logInfo(TAG, "CCAProcessor getInstance called");
        // The outer check skips the lock once the instance exists; the inner check inside
        // instanceLock stops a second creation.
        if (CardinalProcessor.instance == null)
        {
            synchronized (instanceLock)
            {
                if (CardinalProcessor.instance == null)
                {
                    CardinalProcessor.instance = new CardinalProcessor();
                    // The state is set to New only here, on first creation.
                    state = ProcessorState.New;
                    logger.logControllerType(ControllerType.CARDINAL);
                    logger.logInfo(TAG, "CCAProcessor Instance created");
                    logger.logInfo(TAG, "Build Version " + SdkConstants.SDK_VERSION);
                }
            }
        }
        return CardinalProcessor.instance;
    }
    /**
     * Replaces any running timer with one that fires onTimeout after the given minutes, e.g. 5
     * minutes gives 300000 ms; the tick interval equals the whole duration and onTick does
     * nothing. The timer is built on the UI thread through this.activity because CountDownTimer
     * needs a Looper thread, so activity must already be set.
     */
    private void startTimeout(int minutes) {
        if(CardinalProcessor.timeoutTimer != null){
            CardinalProcessor.timeoutTimer.cancel();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CardinalProcessor.timeoutTimer = new CountDownTimer(
                        minutes * 60000, minutes * 60000
                ) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // completeValidation, reached through onTimeout, then clears the field.
                        if (CardinalProcessor.timeoutTimer != null) {
                            CardinalProcessor.timeoutTimer.cancel();
                        }
                        onTimeout();
                    }
                };
                CardinalProcessor.timeoutTimer.start();
            }
        });

    }

    /**
     * An empty or null JWT is reported as 10202 and leaves the state unchanged; otherwise the new
     * task is built first, a task still running under InitStarted is cancelled, and the new one is
     * started and stored. A JSONException while building the task is reported as 10205.
     */
    private void startInit(String jwt ){
        if (jwt == null || jwt.isEmpty()) {
            logger.logEvent(TAG, new CardinalError(10202, "Cardinal Init Error : INVALID JWT"));
            this.notifyError(10202, "Cardinal Init Error : INVALID JWT");
        } else {
            this.jwt = jwt;
            // sdk app config
            try {

                AsyncTask async = new InitTask(this, jwt, configId);
                if (CardinalProcessor.state == ProcessorState.InitStarted){
                    logger.logInfo(TAG, "Previous Centinel API Init Task Cancelled");
                    // A cancelled AsyncTask delivers to onCancelled rather than onPostExecute, so
                    // only the newest task is expected to complete.
                    initTask.cancel(true);
                }
                async.execute(new Void[0]);
                initTask = async;
                CardinalProcessor.state = ProcessorState.InitStarted;
            }catch (JSONException je) {
                logger.logEvent(TAG, new CardinalError(10205, "Cardinal Init Error" + je.getLocalizedMessage()));
                this.notifyError(10205,  "Cardinal Init Error" + je.getMessage());
            }

        }
    }

    /**
     * Reports the error through the InitListener with a null token and leaves the state unchanged.
     */
    @Override
    public void onInitError(int errorNo, String errorDescription) {
        logger.logInfo(TAG, "onInitError Number: " + errorNo);
        this.fingerprintPending = true;
        ValidateResponse validateResponse = new ValidateResponse(false, ActionCode.ERROR, errorNo,
                "CCAProcessor Init CardinalError : " + errorDescription);
        this.initCallback.onValidated(validateResponse, null);
    }

    /**
     * Ends a challenge: the timeout is stopped first so it cannot report a second result, then the
     * state becomes Validated before the listener is called.
     */
    @Override
    public void onStepUpValidated(ValidateResponse validateResponse, String jwtResponse){

        logger.logInfo(TAG, "on StepUp Validated");

        logger.logInfo(TAG, "Action Code" + validateResponse.actionCode);

        if (CardinalProcessor.timeoutTimer != null) {
            CardinalProcessor.timeoutTimer.cancel();
        }
        CardinalProcessor.timeoutTimer = null;
        CardinalProcessor.state = ProcessorState.Validated;
        continueCallback.onValidated(this.activityContext, validateResponse, jwtResponse);

    }

    /**
     * For example, a first response with session "A" is stored and starts fingerprinting. A later
     * response with "A" while fingerprinting is still pending is reported as setup complete from
     * the stored session, with no new task.
     */
    @Override
    public void onInitCompleted(InitResponse initResponse){
        if (this.fingerprintSession != null && this.fingerprintSession.getConsumerSessionId().equals(initResponse.getConsumerSessionId()) && this.fingerprintPending) {
            logger.logInfo(TAG, "Ignoring, the DeviceFingerPrintTask");
            logger.logInfo(TAG, "ConsumerSessionId : " + this.fingerprintSession.getConsumerSessionId());
            onSetupCompleted(this.fingerprintSession);
        } else {
            this.fingerprintSession = initResponse;
            // Without sync fingerprinting, setup is reported before the fingerprint result; with
            // it, onFingerprintSuccess reports it.
            if (!config.isFingerprintSync()){
                onSetupCompleted(initResponse);
            }
            // device fingerprint
            logger.logInfo(TAG, "DeviceFingerprint OrgUnitIdL : " + initResponse.getDetails().getMerchant().getOrgUnitId());
            try {
                logger.logInfo(TAG, "CCAProcessor DeviceFingerPrint Task Initialized");
                // The task reports back through onFingerprintSuccess or onFingerprintError.
                new DeviceFingerprintTask(this, initResponse.getDetails().fingerprintUrl, config.getFingerprintOptions()).execute();
                if (this.alternateUrl != null && !this.alternateUrl.isEmpty()) {
                    new CollectorTask(CardinalProcessor.appContext, fingerprintSession.getDetails().collectorUrl, this.alternateUrl);
                }
                if (config.isCollectorEnabled()) {
                    startCollectorTask(initResponse);
                }
            }catch (JSONException je){
               // A JSONException while creating the tasks is handled as a fingerprint failure.
               this.onFingerprintError(new CardinalError(10215, "Cardinal DF Error "+ je.getLocalizedMessage()));

            }
        }
    }

    /**
     * The logged number is fixed at 10218 and only the description of the incoming error is used.
     * The InitListener hears of it only in sync mode, as 10217, because in async mode setup has
     * already been reported.
     */
    @Override
    public void onFingerprintError(CardinalError cardinalError){
        logger.logEvent(TAG, new CardinalError(10218, "Cardinal DF Error "));

        if (config.isFingerprintSync()) {
            this.fingerprintPending = true;
            ValidateResponse validateResponse = new ValidateResponse(false, ActionCode.ERROR, 10217,
                    "CCAProcessor Init Error : " + cardinalError.getDescription());
            this.initCallback.onValidated(validateResponse, null);
        }
    }

    @Override
    public void onFingerprintSuccess(){
        logger.logInfo(TAG, "on DeviceFingerPrint Successfully ");

        // Reports the session stored by onInitCompleted.
        if (config.isFingerprintSync())
            onSetupCompleted(fingerprintSession);
        this.fingerprintPending = false;
        logger.flushLog();
    }

    /**
     * configId is a serialized snapshot; continueTransaction serializes the configuration again
     * when it starts a session.
     */
    private void setConfig(ConfigParameters config) {
        CardinalProcessor.configId = ConfigSerializer.serialize(config);
        this.config = config;
    }

    /**
     * Does nothing when no InitListener is stored; otherwise reports an empty token.
     */
    private void notifyError(int number,String errorMessage ) {
        if (this.initCallback != null) {
            // create error response
            ValidateResponse validateResponse = new ValidateResponse(false, ActionCode.ERROR, number, errorMessage);
            this.initCallback.onValidated(validateResponse, "");
        }
    }

    /**
     * Moves to InitCompleted and reports only the consumer session id.
     */
    private void onSetupCompleted(InitResponse setupResponse) {
        logger.logInfo(TAG, "CCAProcessor Setup Completed");

        CardinalProcessor.state = ProcessorState.InitCompleted;
        initCallback.onSetupCompleted(setupResponse.getConsumerSessionId());
    }

    /**
     * Uses the alternate-URL form of CollectorTask when an alternate URL is set.
     */
    private void startCollectorTask(InitResponse initResponse) {

        if (this.alternateUrl != null && !this.alternateUrl.isEmpty()) {
            new CollectorTask(CardinalProcessor.appContext, initResponse.getDetails().collectorUrl, this.alternateUrl);
        } else {
            new CollectorTask(CardinalProcessor.appContext, initResponse.getDetails().collectorUrl);
        }
    }

    /**
     * The challenge UI is dismissed before the TIMEOUT result is reported with error number 0 and
     * no context.
     */
    private void onTimeout() {
        ChallengeFlow.dismiss();
        completeValidation(ActionCode.TIMEOUT, 0, "Challenge timed out", null,"");
    }

    /**
     * Throws when no ValidateListener is stored, so a null listener given to continueTransaction
     * (10602) ends in an InvalidInputException rather than a callback. Otherwise it stops the
     * timer, logs, reports a failed response and only then sets Validated.
     */
    private void completeValidation(
            ActionCode actionCode,
            int errorNumber,
            String errorDescription,
            Context context,
            String token)
    {

        if (continueCallback == null ) {
            throw new InvalidInputException("InvalidInputException", new Throwable("Null CardinalValidateReceiver received on cca_continue"));
        }

        if(CardinalProcessor.timeoutTimer != null){
            CardinalProcessor.timeoutTimer.cancel();
            CardinalProcessor.timeoutTimer = null;
        }

        ValidateResponse validateResponse = new ValidateResponse(false, actionCode, errorNumber, errorDescription);
        logger.logEvent(TAG, new CardinalError(errorNumber, errorDescription));
        continueCallback.onValidated(context,validateResponse,token);
        CardinalProcessor.state = ProcessorState.Validated;
    }

    /**
     * <p>
     * Configure SDK with Application Context and {@link ConfigParameters}.
     * Must be called after instance creation and before calling cca_init().
     * </p>
     *
     * <p>
     * Initializes SDK with default values if
     * {@link ConfigParameters} is <code>null</code>.
     * </p>
     *
     * @param appContext
     * @param config
     * @param enabledJwtValidation for Response Jwt
     */
    public void configure(Context appContext, ConfigParameters config, boolean enabledJwtValidation) {
        logger.logInfo(TAG, " CCAProcessor configure called");
        // A rejected move is only logged as 10101; nothing is thrown and nothing is stored.
        if (StateTransition.isAllowed(CardinalProcessor.state, ProcessorState.Configured)) {
            if (appContext == null) {
                logger.logEvent(TAG, new CardinalError(10102, "Cardinal configure Error"));
                throw new InvalidInputException("InvalidInputException", new Throwable("Invalid Input Exception - Application Context"));
            }

            if (config == null) {
                logger.logEvent(TAG, new CardinalError(10103, "Cardinal configure Error"));
                // A null config is replaced by defaults and the replacement is logged as 10103.
                config = new ConfigParameters();
            }
            String sdkAppId = loadOrCreateAppId(appContext);
            logger.logInfo(TAG, "SDKAppID: " + sdkAppId);

            CardinalProcessor.state = ProcessorState.Configured;
            CardinalProcessor.appContext = appContext;
            this.setConfig(config);
            logger.logInfo(TAG, "Collector initialized");

            // For example, enabledJwtValidation false but a caller other than SdkEntryPoint still
            // turns debug mode on.
            CardinalProcessor.debugMode = enabledJwtValidation || !CallerInfo.getCallerClassName(CardinalProcessor.class).equals(SdkEntryPoint.class.getName());

            // initialize collector
            Collector.getInstance().initialize(CardinalProcessor.appContext,  config.getEnvironment(), CardinalProcessor.debugMode);
        } else
            logger.logEvent(TAG, new CardinalError(10101, "Error: Current State, Next state  :"
                    + CardinalProcessor.state + ", " + ProcessorState.Configured));

    }

    /**
     * <p>
     * Starts the SDK initialization with the given JWT. The result is
     * reported to the given callback.
     * </p>
     *
     * @param jwt
     * @param initCallback
     */
    public void init(String jwt, InitListener initCallback){
        logger.logInfo(TAG, "CCAProcessor Init 1 called");
        // Stored before the state check so a rejection (10201) reaches this listener through
        // notifyError.
        this.initCallback = initCallback;
        if (StateTransition.isAllowed(CardinalProcessor.state, ProcessorState.InitStarted)) {
            startInit(jwt);
        } else {
            logger.logEvent(TAG, new CardinalError(10201, "Error: Current State, Next state  :"
                    + CardinalProcessor.state + ", " + ProcessorState.InitStarted));
            this.notifyError(10201,  "Error: Current State, Next state  :"
                    + CardinalProcessor.state + ", " + ProcessorState.InitStarted);
        }

    }
    /**
     * Validates Payload and starts challenge flow.
     * @param transactionId
     * @param encodedPayload
     * @param activity
     * @param continueCallback
     */
    public void continueTransaction(String transactionId, String encodedPayload, Activity activity,ValidateListener continueCallback){
        logger.logInfo(TAG, "CCAProcessor Continue called");
        // Input checks run in order and the first failure wins; for example a null transactionId
        // together with an empty payload gives 10603.
        if (StateTransition.isAllowed(CardinalProcessor.state, ProcessorState.Continue)) {
            // Stored first so completeValidation can report input errors to this callback. A
            // rejected call leaves a running challenge its callback, timer and state.
            this.continueCallback = continueCallback;
            ActionCode actionCode = ActionCode.ERROR;
            int errorNumber;
            String errorDescription;
            if (continueCallback == null) {
                errorNumber = 10602;
                errorDescription = "Cardinal Continue input Error: Validate Receiver";
            } else if (transactionId == null || transactionId.isEmpty()) {
                errorNumber = 10603;
                errorDescription = "Cardinal Continue input Error: TransactionId";

            } else if (encodedPayload == null || encodedPayload.isEmpty()) {
                errorNumber = 10604;
                errorDescription = "Cardinal Continue input Error: Payload";
            } else if (activity == null || activity.getApplicationContext() == null) {
                errorNumber = 10618;
                errorDescription = "Cardinal Continue input Error: Activity";
            } else {
                try {
                    this.activity = activity;
                    logger.logInfo(TAG, " TransactionID : " + transactionId);
                    // A payload that cannot be decoded raises UnsupportedEncodingException and one
                    // that is not valid JSON raises JSONException; both end as 10605.
                    String payload = StringValidator.decodeBase64(encodedPayload);

                    ContinuePayload payloadObject = new ContinuePayload(payload);

                    if (payloadObject.validation.isValid()) {

                        // Clears the flag left by an earlier cancelled challenge before a new one
                        // starts.
                        ChallengeFlow.cancelled = false;

                        // Challenge timeout in minutes; startTimeout depends on this.activity,
                        // which is set above.
                        int timeout = config.getChallengeTimeout();
                        startTimeout(timeout);
                        logger.logInfo(TAG, "UI Interaction Factory initialized");
                        this.activityContext = activity.getApplicationContext();
                        // register the session for this transaction
                        SessionManager.getInstance(activity.getApplicationContext()).startSession(ControllerType.CARDINAL, config.getUiCustomization(), this, this.fingerprintSession, this.jwt,transactionId, ConfigSerializer.serialize(config), config.getUiType());
                        // When the status or cancel indicators rule out a challenge,
                        // PayloadHandler reports 10611 or 10612 and clears the timer itself, and
                        // the state below is still set to Continue.
                        PayloadHandler.continueWithPayload(payloadObject, this.activity, config.getUiCustomization(), this.continueCallback);
                        // Continue is set only on this success path; every input error ends in
                        // Validated through completeValidation.
                        CardinalProcessor.state = ProcessorState.Continue;
                        return;
                    } else{
                        actionCode = ActionCode.ERROR;
                        errorNumber = 10606;
                        errorDescription = "Payload validation failed: " + payloadObject.validation.getMessages();
                    }

                } catch (JSONException | UnsupportedEncodingException e) {
                    actionCode = ActionCode.ERROR;
                    errorNumber = 10605;
                    errorDescription = "Cardinal Continue input Error: Payload";
                }
            }
            // Reports input and payload errors through the stored listener; for 10618 the context
            // passed along may be null.
            completeValidation(actionCode, errorNumber, errorDescription, activity, "");

        } else {
            int errorNumber = 10601;
            String errorDescription = "Error: Current State, Next state  :"
                    + CardinalProcessor.state + ", " + ProcessorState.Continue;
            logger.logEvent(TAG, new CardinalError(errorNumber, errorDescription));
            // A rejected move is reported straight to the given listener and leaves the stored
            // listener, timer and state unchanged.
            continueCallback.onValidated(activity, new ValidateResponse(false, ActionCode.ERROR, errorNumber, errorDescription), "");
        }
    }
}
