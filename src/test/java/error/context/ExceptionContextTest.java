/*
 * Checks that an ExceptionContext without entries returns a message unchanged, and an empty string
 * for null.
 */
package error.context;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExceptionContextTest {

    @Test
    public void withoutEntriesTheMessageIsReturnedUnchanged() {
        assertEquals("boom", new ExceptionContext().describe("boom"));
        assertEquals("", new ExceptionContext().describe(null));
    }
}
