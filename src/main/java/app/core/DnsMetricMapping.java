/*
 * Builds a lookup from DnsMetric ordinals to case numbers 1 to 3 for switch statements. Any
 * ordinal without an entry keeps the value 0.
 */
package app.core;

// Maps DnsMetric ordinals to switch case indices.
public final class DnsMetricMapping {
    public static final int[] $SwitchMap$app$core$DnsMetric = new int[DnsMetric.values().length];

    static {
        // Each assignment has its own try block, so a constant that cannot be resolved leaves only
        // its own slot at 0.
        try {
            $SwitchMap$app$core$DnsMetric[DnsMetric.HTTPDNS_TOTAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$DnsMetric[DnsMetric.LOCALDNS_TOTAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$DnsMetric[DnsMetric.RACE_PREFER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
