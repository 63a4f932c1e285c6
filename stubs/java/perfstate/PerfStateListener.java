// Stand-in for the listener image.perf reports perf states to (Fresco's ImagePerfNotifier under older names).
package perfstate;

public interface PerfStateListener {

  void onStatusUpdated(RequestPerfState state, int status);

  void onVisibilityUpdated(RequestPerfState state, int visibility);
}
