/*
 * Maps each unit to its java.util.concurrent TimeUnit, so conversions can go through that field.
 */
package app.core;

import java.util.concurrent.TimeUnit;

/**
 * Units a duration can be given in, ordered from the finest; each stands for the TimeUnit in unit.
 */
public enum DurationUnit {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS);

    /**
     * Fixed per constant; declaration order runs from the finest unit to the coarsest, with
     * nanoseconds first.
     */
    public final TimeUnit unit;

    DurationUnit(TimeUnit unit) {
        this.unit = unit;
    }
}
