package com.ss.android.ugc.aweme.compliance.api.model;

/**
 * Each constant carries an explicit integer, and lookup matches that integer, not the ordinal.
 */
public enum PopButtonStyle {
    PRIMARY(0),
    SECONDARY(1),
    DESTRUCTIVE(2);
    
    public static final Companion Companion = new Companion();
    public final int value;

    public static final PopButtonStyle getFromIntValue(int i) {
        return Companion.getFromIntValue(i);
    }

    public final int getValue() {
        return this.value;
    }

    private PopButtonStyle(int i) {
        this.value = i;
    }

    public static final class Companion {
        // Unknown values fall back to PRIMARY.
        public final PopButtonStyle getFromIntValue(int i) {
            // Constants are checked in declaration order, so if two ever share a value the earlier
            // one wins. For example, 5 gives PRIMARY.
            PopButtonStyle popButtonStyle = PopButtonStyle.PRIMARY;
            if (i == popButtonStyle.getValue()) {
                return popButtonStyle;
            }
            PopButtonStyle popButtonStyle2 = PopButtonStyle.SECONDARY;
            if (i == popButtonStyle2.getValue()) {
                return popButtonStyle2;
            }
            PopButtonStyle popButtonStyle3 = PopButtonStyle.DESTRUCTIVE;
            return i == popButtonStyle3.getValue() ? popButtonStyle3 : popButtonStyle;
        }
    }
}
