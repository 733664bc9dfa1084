package com.ss.android.ugc.aweme.compliance.api.model;

/**
 * Maps three button styles to the integers 0, 1 and 2 and back. The static getFromIntValue
 * delegates to the Companion, which compares the input with each style's value in declaration
 * order.
 */
public enum PopButtonStyle {
    PRIMARY(0),
    SECONDARY(1),
    DESTRUCTIVE(2);
    
    public static final Companion Companion = new Companion();
    public final int value;

    public static final PopButtonStyle getFromIntValue(int intValue) {
        return Companion.getFromIntValue(intValue);
    }

    public final int getValue() {
        return this.value;
    }

    private PopButtonStyle(int intValue) {
        this.value = intValue;
    }

    public static final class Companion {
        // Unknown values fall back to PRIMARY.
        public final PopButtonStyle getFromIntValue(int intValue) {
            PopButtonStyle primary = PopButtonStyle.PRIMARY;
            if (intValue == primary.getValue()) {
                return primary;
            }
            PopButtonStyle secondary = PopButtonStyle.SECONDARY;
            if (intValue == secondary.getValue()) {
                return secondary;
            }
            PopButtonStyle destructive = PopButtonStyle.DESTRUCTIVE;
            // For example, 2 returns DESTRUCTIVE, while 7 or -1 matches none of the three values
            // and returns PRIMARY.
            return intValue == destructive.getValue() ? destructive : primary;
        }
    }
}
