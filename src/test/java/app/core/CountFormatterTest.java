/*
 * Checks CountFormatter's short form. Values under 1000 print as they are; larger values are
 * scaled to K, M or B with at most one decimal, truncated rather than rounded (1250 gives 1.2K,
 * 999999 gives 999.9K, not 1M) and without a trailing .0 (1000 gives 1K).
 */
package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CountFormatterTest {
    @Test
    public void countsAreShortenedPerUnitWithoutRoundingUp() {
        assertEquals("999", CountFormatter.format(999));
        assertEquals("1K", CountFormatter.format(1000));
        assertEquals("1.2K", CountFormatter.format(1250));
        assertEquals("999.9K", CountFormatter.format(999999));
        assertEquals("10M", CountFormatter.format(10000000));
        // A long argument past the int range still formats: 3400000000 gives 3.4B.
        assertEquals("3.4B", CountFormatter.format(3400000000L));
    }
}
