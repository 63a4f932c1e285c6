/*
 * Drives ImagePerfControllerListener and ImagePerfRequestListener with a settable clock (the now
 * field, read through a lambda) and a RequestPerfState they write into, then reads the recorded
 * times back through state.snapshot(). The perfListener both stores each status into the state and
 * logs every notification into events, so one list shows the order in which the controller
 * listener reports. The second test uses a latch to show that an instance built with both flags
 * true still reaches its own PerfStateListener after another instance has been used.
 */
package image.perf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.drawee.backends.pipeline.info.ImagePerfData;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.QualityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import perfstate.PerfStateListener;
import perfstate.RequestPerfState;

@RunWith(RobolectricTestRunner.class)
public class ImagePerfControllerListenerTest {

  /**
   * Clock in ms that every listener reads; tests move it between calls so each duration is an
   * exact difference, starting from 100.
   */
  private long now = 100;
  private final List<Integer> events = new ArrayList<>();

  /** Stores each status into the state, as Fresco's perf monitor does, and records both kinds. */
  private final PerfStateListener perfListener = new PerfStateListener() {
    @Override public void onStatusUpdated(RequestPerfState state, int status) {
      state.setImageLoadStatus(status);
      events.add(status);
    }

    @Override public void onVisibilityUpdated(RequestPerfState state, int visibility) {
      // Visibility codes are offset by 10 so they cannot be mistaken for status codes in the same
      // list, e.g. visibility 1 is logged as 11.
      events.add(10 + visibility);
    }
  };

  @Test
  public void submitThenFinalImageThenReleaseRecordsOneLoadWithoutCancel() {
    RequestPerfState state = new RequestPerfState();
    ImagePerfControllerListener listener =
        new ImagePerfControllerListener(() -> now, state, perfListener, () -> false, () -> false);
    ImageInfo info = new ImageInfo() {
      public int getWidth() { return 4; }
      public int getHeight() { return 3; }
      public QualityInfo getQualityInfo() { return null; }
      public Map<String, Object> getExtras() { return Collections.emptyMap(); }
    };

    listener.onSubmit("c1", "caller");
    now = 250;
    listener.onFinalImageSet("c1", info, null);
    now = 300;
    listener.onRelease("c1", null);

    ImagePerfData data = state.snapshot();
    // Two status updates, then visibilities 1 and 2 (logged as 11 and 12); release adds no further
    // status update.
    assertEquals("[2, 0, 11, 12]", events.toString());
    assertEquals("caller", data.getCallerContext());
    assertSame(info, data.getImageInfo());
    // Submit at clock 100 and final image at 250 give 150.
    assertEquals(150, data.getControllerFinalImageSetTimeMs() - data.getControllerSubmitTimeMs());
    // The request end time is the clock at final image set (250), not the 300 set before release.
    assertEquals(250, data.getImageRequestEndTimeMs());
  }

  @Test
  public void secondInstanceWithPerfEnabledReachesItsOwnListener() throws Exception {
    new ImagePerfControllerListener(() -> now, new RequestPerfState(), perfListener, () -> true, () -> true)
        .onSubmit("c1", "caller");
    CountDownLatch submitted = new CountDownLatch(1);
    new ImagePerfControllerListener(() -> now, new RequestPerfState(), new PerfStateListener() {
      @Override public void onStatusUpdated(RequestPerfState state, int status) { submitted.countDown(); }
      @Override public void onVisibilityUpdated(RequestPerfState state, int visibility) { }
    }, () -> true, () -> true).onSubmit("c2", "caller");
    // The latch bounds the wait to 5 s, so the test also passes if the status update arrives on
    // another thread.
    assertTrue(submitted.await(5, TimeUnit.SECONDS));
  }

  @Test
  public void requestListenerRecordsStartAndEndOfTheRequest() {
    RequestPerfState state = new RequestPerfState();
    ImagePerfRequestListener listener = new ImagePerfRequestListener(() -> now, state);

    listener.onRequestStart(null, "caller", "r1", false);
    now = 250;
    listener.onRequestSuccess(null, "r1", false);

    ImagePerfData data = state.snapshot();
    assertEquals("r1", data.getRequestId());
    // Start at clock 100 and success at 250 give 150.
    assertEquals(150, data.getImageRequestEndTimeMs() - data.getImageRequestStartTimeMs());
  }
}
