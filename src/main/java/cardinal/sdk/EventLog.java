/*
 * Keeps a single process-wide, in-memory text log. Each message is also written to Android logcat,
 * and then a line stamped with whole seconds since the epoch is added to the log. logEvent,
 * logError and logDebug flush after appending, which writes the whole buffer to logcat as one
 * debug entry and empties it. logInfo only appends, so its lines wait in the buffer until the next
 * flushing call.
 */
package cardinal.sdk;

import android.util.Log;

import controller.ControllerType;
import event.SdkEvent;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class EventLog {
  private static final EventLog INSTANCE = new EventLog();

  private static final String TAG = EventLog.class.getName();

  /**
   * The buffer gets its start line when the class loads, because INSTANCE is created in the static
   * initializer.
   */
  private String log = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
      + "  : Acme Event Initialized\n";

  private EventLog() {
  }

  public static synchronized EventLog getInstance() {
    return INSTANCE;
  }

  public void logControllerType(ControllerType type) {
    logInfo("AcmeEvent", "Controller Type : " + type.name());
  }

  /**
   * Logs an event, appends it to the log and flushes the log.
   *
   * @param sender sender of the event.
   * @param e event that occurred.
   */
  public void logEvent(String sender, SdkEvent e) {
    Log.d(sender, e.getMessage());
    String time = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
    log += time + " - " + sender + " - " + e.getCode() + " - " + e.getMessage() + "\n";
    flushLog();
  }

  public void logInfo(String sender, String msg) {
    Log.i(sender, msg);
    String time = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
    log += time + " -  " + sender + " -  " + msg + "\n";
  }

  public void logError(String sender, String msg, Exception e) {
    Log.d(sender, msg);
    String time = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
    log += time + " - " + sender + " - " + msg + "\n";
    // The whole stack trace goes in as one bracketed, comma-separated line, built by
    // Arrays.toString.
    log += Arrays.toString(e.getStackTrace()) + "\n";

    flushLog();
  }

  /**
   * Outputs all entries in the log and clears them.
   */
  public void flushLog() {
    Log.d("ACME EVENT LOG \n", log);
    // clearLog runs right after this, so the buffer is always empty once a flush returns.
    log = "NEW LOG STARTS";
    clearLog();
  }

  public void logDebug(String sender, String msg) {
    Log.d(sender, msg);
    String time = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
    log += time + " - " + sender + " - " + msg + "\n";

    flushLog();
  }

  public void clearLog() {
    log = "";
  }
}
