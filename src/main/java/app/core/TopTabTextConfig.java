/*
 * A value holder for a tab's text, text size and bold flag, compared, hashed and printed through
 * its values() array in the same way as TopTabConfig.
 */
package app.core;

import java.util.Objects;

public final class TopTabTextConfig {
    public final String text;
    public final int textSize;
    public final boolean bold;

    public TopTabTextConfig() {
        // Mask 7 sets all three defaults: text "", size 0 and bold true.
        this(0, 7);
    }

    // Bits of defaultMask choose the default text, size and bold values
    public TopTabTextConfig(int textSize, int defaultMask) {
        // For example, mask 0 with size 14 gives null text, size 14 and bold false, while mask 2
        // with size 14 gives size 0.
        String text = (defaultMask & 1) != 0 ? "" : null;
        int size = (defaultMask & 2) != 0 ? 0 : textSize;
        boolean bold = (defaultMask & 4) != 0;
        this.text = text;
        this.textSize = size;
        this.bold = bold;
    }

    public final Object[] values() {
        return new Object[]{this.text, Integer.valueOf(this.textSize), Boolean.valueOf(this.bold)};
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TopTabTextConfig)) {
            return false;
        }
        return ArrayFormatUtils.arrayEquals(((TopTabTextConfig) other).values(), values());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(values());
    }

    @Override
    public final String toString() {
        return ArrayFormatUtils.format2("TopTabTextConfig:%s,%s,%s", values());
    }
}
