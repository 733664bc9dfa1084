package app.core;

public class TimeUnitConverter {

    public static final double convert(double d, DurationUnit sourceunit, DurationUnit targetunit) {
        // convert truncates, so fine-to-coarse gives 0 and the value is divided instead. For
        // example, 1500 ms becomes 1.5 s.
        long l = targetunit.unit.convert(1L, sourceunit.unit);
        double d1;
        if (l > 0L)
            d1 = d * (double) l;
        else
            d1 = d / (double) sourceunit.unit.convert(1L, targetunit.unit);
        return d1;
    }
}
