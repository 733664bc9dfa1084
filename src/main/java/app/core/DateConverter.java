/*
 * Converts between nullable epoch-millisecond timestamps and Date objects, mapping null to null in
 * both directions.
 */
package app.core;

import java.util.Date;

public final class DateConverter {
    /**
     * toDate(0L) gives the epoch instant; toTimestamp of that Date gives 0L back.
     */
    public final Date toDate(Long timestamp) {
        if (timestamp != null) {
            long timestampValue = timestamp;
            return new Date(timestampValue);
        }

        return null;
    }

    public final Long toTimestamp(Date date) {
        if (date != null) {
            return date.getTime();
        }

        return null;
    }
}
