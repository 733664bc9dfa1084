/*
 * A value holder pairing a fixed tab id, FORYOU, with its text config; equals, hashCode and
 * toString all work on the array from values().
 */
package app.core;

import java.util.Objects;

public final class TopTabConfig {
    public final String tabId;
    public final TopTabTextConfig textConfig;

    public TopTabConfig(TopTabTextConfig textConfig) {
        this.textConfig = textConfig;
        this.tabId = "FORYOU";
    }

    public final Object[] values() {
        return new Object[]{this.tabId, this.textConfig};
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TopTabConfig)) {
            return false;
        }
        return ArrayFormatUtils.arrayEquals(((TopTabConfig) other).values(), values());
    }

    @Override
    public final int hashCode() {
        // The array is passed as the varargs parameter itself, so the hash comes from tabId and
        // textConfig rather than from the array's identity.
        return Objects.hash(values());
    }

    @Override
    public final String toString() {
        return ArrayFormatUtils.format2("TopTabConfig:%s,%s", values());
    }
}
