/*
 * Converts a double between DurationUnits through the convert method of their unit fields.
 */
package app.core;

public class TimeUnitConverter {

    public static final double convert(double value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        long factor = targetUnit.unit.convert(1L, sourceUnit.unit);
        double result;
        // If one source unit is 1000 target units, factor is 1000 and value is multiplied by it;
        // the reverse gives factor 0, so value is divided by 1000 instead.
        if (factor > 0L)
            result = value * (double) factor;
        else
            result = value / (double) sourceUnit.unit.convert(1L, targetUnit.unit);
        return result;
    }
}
