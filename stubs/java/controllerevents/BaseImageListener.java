// Stand-in for the image-controller listener base image.perf extends: Fresco's BaseControllerListener2 with its older onSubmit and onIntermediateImageSet forms.
package controllerevents;

import com.facebook.fresco.ui.common.BaseControllerListener2;

public class BaseImageListener extends BaseControllerListener2<Object> {

  public void onSubmit(String id, Object callerContext) {}

  public void onIntermediateImageSet(String id, Object imageInfo, Extras extras) {}

  @Override
  public void onSubmit(String id, Object callerContext, Extras extras) {
    onSubmit(id, callerContext);
  }

  @Override
  public void onIntermediateImageSet(String id, Object imageInfo) {
    onIntermediateImageSet(id, imageInfo, null);
  }
}
