/*
 * Records pipeline request milestones into the one RequestPerfState given at construction, so
 * every request this instance sees writes into the same object. Each callback stamps the current
 * MonotonicClock time. Start fills in the start time, while success, failure and cancellation all
 * fill in the end time, and later calls overwrite earlier values.
 */
package image.perf;

import com.facebook.imagepipeline.request.ImageRequest;

import perfstate.RequestPerfState;

import com.facebook.common.time.MonotonicClock;

import com.facebook.imagepipeline.listener.BaseRequestListener;

/** Records timing and details of the request lifecycle into a {@link RequestPerfState}. */
public class ImagePerfRequestListener extends BaseRequestListener {

  private final MonotonicClock clock;
  private final RequestPerfState requestData;

  public ImagePerfRequestListener(MonotonicClock clock, RequestPerfState requestData) {
    this.clock = clock;
    this.requestData = requestData;
  }

  @Override
  public void onRequestFailure(
      ImageRequest imageRequest,
      String requestId,
      Throwable throwable,
      boolean isPrefetch) {
    // The Throwable is not stored; a failure records only the end time and the request details.
    requestData.setRequestEndTime(clock.now());
    requestData.setImageRequest(imageRequest);
    requestData.setRequestId(requestId);
    requestData.setPrefetch(isPrefetch);
  }

  @Override
  public void onRequestStart(
      ImageRequest imageRequest,
      Object callerContext,
      String requestId,
      boolean isPrefetch) {
    requestData.setRequestStartTime(clock.now());
    requestData.setImageRequest(imageRequest);
    requestData.setContextData(callerContext);
    requestData.setRequestId(requestId);
    requestData.setPrefetch(isPrefetch);
  }

  @Override
  public void onRequestSuccess(
    ImageRequest request,
    String requestId,
    boolean isPrefetch) {
    requestData.setRequestEndTime(clock.now());
    requestData.setImageRequest(request);
    requestData.setRequestId(requestId);
    requestData.setPrefetch(isPrefetch);
  }

  @Override
  public void onRequestCancellation(String requestId) {
    // Cancellation supplies only the request id, so the request, prefetch flag and context set by
    // onRequestStart stay as they were.
    requestData.setRequestEndTime(clock.now());
    requestData.setRequestId(requestId);
  }
}
