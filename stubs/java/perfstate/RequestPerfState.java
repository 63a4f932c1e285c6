// Stand-in for the perf state image.perf writes: Fresco's ImagePerfState under its older member names.
package perfstate;

import com.facebook.drawee.backends.pipeline.info.ImagePerfState;
import com.facebook.fresco.ui.common.ControllerListener2;
import com.facebook.imagepipeline.image.ImageInfo;

public class RequestPerfState extends ImagePerfState {

  public int getLoadStatus() { return getImageLoadStatus(); }

  public void setExtras(ControllerListener2.Extras extras) { setExtraData(extras); }

  public void setContextData(Object callerContext) { setCallerContext(callerContext); }

  public void setImageDetails(ImageInfo imageInfo) { setImageInfo(imageInfo); }

  public void setError(Throwable error) { setErrorThrowable(error); }

  public void setSubmitTime(long time) { setControllerSubmitTimeMs(time); }

  public void setIntermediateImageTime(long time) { setControllerIntermediateImageSetTimeMs(time); }

  /** Nothing to prepare: the final image's fields are each set after this call. */
  public void beginFinalImage() {}

  public void setFinalImageTime(long time) { setControllerFinalImageSetTimeMs(time); }

  public void setFailureTime(long time) { setControllerFailureTimeMs(time); }

  public void setCancelTime(long time) { setControllerCancelTimeMs(time); }

  public void setVisibleTime(long time) { setVisibilityEventTimeMs(time); }

  public void setInvisibleTime(long time) { setInvisibilityEventTimeMs(time); }

  public void setRequestStartTime(long time) { setImageRequestStartTimeMs(time); }

  public void setRequestEndTime(long time) { setImageRequestEndTimeMs(time); }
}
