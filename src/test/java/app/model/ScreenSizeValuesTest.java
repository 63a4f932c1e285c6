/*
 * Checks ScreenSizeValues on a large screen and its valid flag for JSON missing entries.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ScreenSizeValuesTest {

    @Test
    @Config(qualifiers = "large")
    public void largeScreenGetsTheExtraHighValueAndBadJsonIsInvalid() {
        ScreenSizeValues values = new ScreenSizeValues("{\"medium\":\"m.png\",\"high\":\"h.png\",\"extraHigh\":\"x.png\"}");
        assertEquals("x.png", values.valueForScreenSize(RuntimeEnvironment.getApplication()));
        assertFalse(new ScreenSizeValues("{\"medium\":\"m.png\"}").valid);
    }
}
