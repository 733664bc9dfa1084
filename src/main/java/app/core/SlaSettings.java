/*
 * Sampling rules for one app: a sample ratio, an SLA switch, and include and exclude lists of
 * patterns and URLs, any of which may be null.
 */
package app.core;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

public final class SlaSettings {

    /**
     * enabled is derived from sampleRatio rather than passed in.
     */
    public final boolean enabled;
    public final double sampleRatio;
    public final boolean enableSla;
    public final List<PatternWrapper> includeRules;
    public final List<PatternWrapper> excludeRules;
    public final List<String> includeUrls;
    public final List<String> excludeUrls;

    public SlaSettings(double sampleRatio, boolean enableSla,
                @Nullable List<PatternWrapper> includeRules, @Nullable List<String> includeUrls,
                @Nullable List<PatternWrapper> excludeRules, @Nullable List<String> excludeUrls) {
        this.sampleRatio = sampleRatio;
        // Ratios at or below 1e-9 count as disabled: 0.5 gives true, while 0 or 1e-10 give false.
        this.enabled = sampleRatio > 1.0E-9;
        this.enableSla = enableSla;
        this.includeRules = includeRules;
        this.excludeRules = excludeRules;
        this.includeUrls = includeUrls;
        this.excludeUrls = excludeUrls;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        try {
            if (SlaSettings.class != obj.getClass()) {
                return false;
            }
            SlaSettings other = (SlaSettings) obj;
            // Equality compares the derived enabled flag, not the ratio, and ignores the URL
            // lists. Ratios 0.3 and 0.8 with the same rules are therefore equal, so SlaManager
            // keeps the stored setting and does not update lastSampleRatio.
            return enabled == other.enabled
                    && enableSla == other.enableSla
                    && Objects.equals(includeRules, other.includeRules)
                    && Objects.equals(excludeRules, other.excludeRules);
        } catch (Exception e) {
            return false;
        }
    }
}
