/*
 * Turns image controller callbacks into perf records and reports them to one PerfStateListener.
 * Each callback stamps a MonotonicClock time on a RequestPerfState and sends a status update with
 * a numeric code: 0 final image, 2 submitted, 3 intermediate, 4 cancelled, 5 failure. Final image,
 * failure and release are then followed by a visibility update. When perfEnabled supplies true,
 * updates go as Messages to a handler on a shared background thread; otherwise the listener is
 * called directly on the caller's thread.
 */
package image.perf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.facebook.drawee.backends.pipeline.info.VisibilityState;
import com.facebook.imagepipeline.image.ImageInfo;

import perfstate.PerfStateListener;
import perfstate.RequestPerfState;

import java.io.Closeable;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.internal.Supplier;

import com.facebook.common.time.MonotonicClock;

import controllerevents.BaseImageListener;
import com.facebook.fresco.ui.common.ControllerListener2;

/**
 * Records perf data for image controller events and passes it on to a {@link PerfStateListener},
 * through a background handler thread when perf reporting is enabled.
 */
public class ImagePerfControllerListener extends BaseImageListener implements Closeable {

  private final MonotonicClock clock;
  private final RequestPerfState defaultData;
  private final PerfStateListener listener;

  /**
   * Both suppliers are read on every event, so a change in their values takes effect on the next
   * callback, not only at construction.
   */
  private final Supplier<Boolean> perfDataEnabled;
  private final Supplier<Boolean> perfEnabled;

  /**
   * Static, so one thread serves every instance. Each instance has its own handler on that
   * thread, which keeps that instance's listener.
   */
  private static Looper looper;
  private Handler handler;

  public ImagePerfControllerListener(
          MonotonicClock clock,
          RequestPerfState defaultImagePerfData,
          PerfStateListener defaultImagePerfListener,
          Supplier<Boolean> imagePerfEnabled,
          Supplier<Boolean> imagePerfDataEnabled) {
    this.clock = clock;
    this.defaultData = defaultImagePerfData;
    this.listener = defaultImagePerfListener;

    this.perfEnabled = imagePerfEnabled;
    this.perfDataEnabled = imagePerfDataEnabled;
  }

  private void dispatchEndEvent(RequestPerfState requestData, int subType) {
    if (isPerfEnabled()) {
      // isPerfEnabled returned true, which means it has already created the handler. what 2 routes
      // the message to onVisibilityUpdated, with the visibility state in arg1.
      Message msg = Preconditions.checkNotNull(handler).obtainMessage();
      msg.what = 2;
      msg.arg1 = subType;
      msg.obj = requestData;
      handler.sendMessage(msg);
    } else {
      listener.onVisibilityUpdated(requestData, subType);
    }
  }

  /**
   * Created lazily on the first dispatch with perf enabled. Once created, the thread is kept for
   * the rest of the process and the handler for the life of the instance.
   */
  private synchronized void ensureHandler() {
    // The handler is created only once.
    if (handler != null) {
      return;
    }

    // The class lock guards the shared thread, which the instance lock does not.
    synchronized (ImagePerfControllerListener.class) {
      // This check sits inside the class lock, so if two instances set up at the same moment, only
      // one HandlerThread is started.
      if (looper == null) {
        HandlerThread handlerThread = new HandlerThread("ImagePerfControllerListener2Thread");
        handlerThread.start();
        // getLooper blocks until the new thread has prepared its looper, so the handler built next
        // has a live looper to post to.
        looper = Preconditions.checkNotNull(handlerThread.getLooper());
      }
    }

    handler = new ListenerHandler(looper, this.listener);
  }

  private void recordFailedEnd(RequestPerfState requestData, long eventTimestamp) {
    requestData.setVisible(false);
    requestData.setInvisibleTime(eventTimestamp);
    dispatchEndEvent(requestData, VisibilityState.INVISIBLE);
  }

  private boolean isPerfEnabled() {
    boolean shouldSetupHandler = perfEnabled.get();
    // The handler == null test runs outside any lock, which skips the synchronized call once setup
    // is done; ensureHandler repeats the check under its lock.
    if (shouldSetupHandler && handler == null) {
      ensureHandler();
    }
    return shouldSetupHandler;
  }

  private void dispatchEvent(RequestPerfState data, int subType) {
    if (isPerfEnabled()) {
      Message msg = Preconditions.checkNotNull(handler).obtainMessage();
      // what 1 routes the message to onStatusUpdated, with the status code in arg1. The message
      // holds a reference to the state object, so the listener sees its fields as they are when
      // the handler thread runs.
      msg.what = 1;
      msg.arg1 = subType;
      msg.obj = data;
      handler.sendMessage(msg);
    } else {
      listener.onStatusUpdated(data, subType);
    }
  }

  public void reset() {
    // With perfDataEnabled true this resets a new object and leaves the default state untouched;
    // with it false, the shared default state is reset.
    RequestPerfState requestData = createRequestData();
    requestData.reset();
  }

  @Override
  public void onFailure(String id, Throwable throwable, ControllerListener2.Extras extras) {
    final long timestamp = clock.now();
    final RequestPerfState requestData = createRequestData();
    requestData.setExtras(extras);
    requestData.setFailureTime(timestamp);
    requestData.setControllerId(id);
    requestData.setError(throwable);
    // Status 5 is sent before the invisible update, and both carry the same timestamp.
    dispatchEvent(requestData, 5);
    recordFailedEnd(requestData, timestamp);
  }

  public void onRequestSubmitted(String id, Object callerContext) {
    long submitTime = clock.now();
    final RequestPerfState requestData = createRequestData();
    requestData.setSubmitTime(submitTime);
    requestData.setControllerId(id);
    requestData.setContextData(callerContext);
    dispatchEvent(requestData, 2);
  }

  @Override
  public void onRelease(String id, ControllerListener2.Extras extras) {
    long cancellationTime = clock.now();
    final RequestPerfState requestData = createRequestData();
    requestData.setExtras(extras);
    requestData.setControllerId(id);
    // The status is read from the state object just obtained. With perfDataEnabled true, that is a
    // new object, not one filled in by earlier callbacks.
    int imageLoadStatus = requestData.getLoadStatus();
    // No cancel event once the final image (0) or a failure (5) was reported, nor for status 6.
    if (imageLoadStatus != 0
        && imageLoadStatus != 5
        && imageLoadStatus != 6) {
      // Set the cancellationTime
      requestData.setCancelTime(cancellationTime);
      dispatchEvent(requestData, 4);
    }
    // A release always ends as invisible, including for statuses 0, 5 and 6, which get no cancel
    // event.
    recordFailedEnd(requestData, cancellationTime);
  }

  public void onIntermediateImage(String id, ImageInfo imageInfo, ControllerListener2.Extras extras) {
    long intermediateResultTime = clock.now();
    final RequestPerfState requestData = createRequestData();

    requestData.setExtras(extras);
    requestData.setIntermediateImageTime(intermediateResultTime);
    requestData.setControllerId(id);
    requestData.setImageDetails(imageInfo);
    dispatchEvent(requestData, 3);
  }

  @Override
  public void onFinalImageSet(String id, Object imageInfo, ControllerListener2.Extras extras) {
    long completionTime = clock.now();
    final RequestPerfState requestData = createRequestData();
    requestData.beginFinalImage();
    // The completion time is used as both the final image time and the request end time.
    requestData.setFinalImageTime(completionTime);
    requestData.setRequestEndTime(completionTime);
    requestData.setControllerId(id);
    requestData.setImageDetails((ImageInfo) imageInfo);
    requestData.setExtras(extras);
    dispatchEvent(requestData, 0);
    recordSucceededEnd(requestData, completionTime);
  }

  public void recordSucceededEnd(RequestPerfState requestData, long timestamp) {
    requestData.setVisible(true);
    requestData.setVisibleTime(timestamp);
    dispatchEndEvent(requestData, VisibilityState.VISIBLE);
  }

  private RequestPerfState createRequestData() {
    // With perfDataEnabled false, every callback writes into the same defaultData object, so its
    // fields carry over from one event to the next.
    return perfDataEnabled.get() ? new RequestPerfState() : defaultData;
  }

  @Override
  public void onSubmit(String id, Object callerContextObject) {
    onRequestSubmitted(id, callerContextObject);
  }

  @Override
  public void onIntermediateImageSet(String id, Object imageInfo, ControllerListener2.Extras extras) {
    // The cast throws ClassCastException if imageInfo is not an ImageInfo; onFinalImageSet casts
    // the same way.
    onIntermediateImage(id, (ImageInfo) imageInfo, extras);
  }

  @Override
  public void close() {
    // Closing resets the state, but it does not remove the handler or stop the shared thread.
    reset();
  }

  static class ListenerHandler extends Handler {

    private final PerfStateListener listener;

    public ListenerHandler(Looper myLooper, PerfStateListener listener) {
      super(myLooper);
      this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
      // If obj is null, checkNotNull throws on the handler thread.
      RequestPerfState requestData = Preconditions.checkNotNull((RequestPerfState) msg.obj);
      // Any what value other than 1 or 2 is dropped without calling the listener.
      switch (msg.what) {
        case 1:
          listener.onStatusUpdated(requestData, msg.arg1);
          break;
        case 2:
          listener.onVisibilityUpdated(requestData, msg.arg1);
          break;
      }
    }
  }
}
