/*
 * Checks that NoOpTrace reports tracing as off and returns the given Runnable itself from
 * wrapRunnable.
 */
package app.stubs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class NoOpTraceTest {

    @Test
    public void tracingIsOffAndRunnablesPassThroughUnchanged() {
        Runnable work = () -> { };
        assertFalse(NoOpTrace.isEnabled());
        assertSame(work, NoOpTrace.wrapRunnable(work, "decode"));
    }
}
