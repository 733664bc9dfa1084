/*
 * Builds a lookup from SaveConfigType.ConfigType ordinals to the ints 1 through 8, in the order
 * BOOLEAN, INT, LONG, DOUBLE, FLOAT, STRING, STRING_ARRAY, OBJECT, so a switch can branch on an
 * int; it is filled when the class initializes.
 */
package app.core;

import com.bytedance.ies.abmock.SaveConfigType;

public final class ConfigTypeSwitchMapCopy {
    /**
     * Length follows values().length, so the lookup stays in range for any valid ordinal; unmapped
     * slots read 0.
     */
    public static final int[] $SwitchMap$com$bytedance$ies$abmock$SaveConfigType$ConfigType = new int[SaveConfigType.ConfigType.values().length];

    static {
        // A NoSuchFieldError from one absent constant is caught per entry, leaving that slot 0
        // while later entries still get set.
        try {
            $SwitchMap$com$bytedance$ies$abmock$SaveConfigType$ConfigType[SaveConfigType.ConfigType.BOOLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bytedance$ies$abmock$SaveConfigType$ConfigType[SaveConfigType.ConfigType.INT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bytedance$ies$abmock$SaveConfigType$ConfigType[SaveConfigType.ConfigType.LONG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bytedance$ies$abmock$SaveConfigType$ConfigType[SaveConfigType.ConfigType.DOUBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bytedance$ies$abmock$SaveConfigType$ConfigType[SaveConfigType.ConfigType.FLOAT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bytedance$ies$abmock$SaveConfigType$ConfigType[SaveConfigType.ConfigType.STRING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bytedance$ies$abmock$SaveConfigType$ConfigType[SaveConfigType.ConfigType.STRING_ARRAY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bytedance$ies$abmock$SaveConfigType$ConfigType[SaveConfigType.ConfigType.OBJECT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
