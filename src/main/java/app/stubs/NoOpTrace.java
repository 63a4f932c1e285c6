/*
 * Every static method here does nothing. isEnabled returns false, resolve and lookup return null,
 * the log and release methods are empty, and wrapRunnable returns its argument unchanged.
 */
package app.stubs;

public abstract class NoOpTrace {

    public static boolean isEnabled() {
        return false;
    }

    public static Object resolve(Object context, String path) {
        return null;
    }

    public static Object lookup(String protocol) {
        return null;
    }

    public static void logError(Object context, Throwable throwable) {
        // intentionally empty
    }

    public static void release(Object context) {
        // intentionally empty
    }

    public static Runnable wrapRunnable(Runnable decorated, String name) {
        return decorated;
    }
}
