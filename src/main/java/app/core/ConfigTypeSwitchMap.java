/*
 * Maps each SaveConfigType.ConfigType constant's ordinal to a fixed case number from 1 to 8. A
 * switch on the enum can then use these stable numbers instead of ordinals that depend on
 * declaration order.
 */
package app.core;

import com.bytedance.ies.abmock.SaveConfigType;

// Ordinal lookup table for switches over SaveConfigType.ConfigType
public final class ConfigTypeSwitchMap {
    /**
     * Sized from the enum's runtime values. Any slot not assigned below stays 0, which matches no
     * case number.
     */
    public static final int[] $SwitchMap$com$bytedance$ies$abmock$SaveConfigType$ConfigType = new int[SaveConfigType.ConfigType.values().length];

    static {
        // Each assignment is wrapped on its own. A constant missing at runtime raises
        // NoSuchFieldError only for its own entry, leaving that slot 0 and the others filled.
        try {
            $SwitchMap$com$bytedance$ies$abmock$SaveConfigType$ConfigType[SaveConfigType.ConfigType.BOOLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$bytedance$ies$abmock$SaveConfigType$ConfigType[SaveConfigType.ConfigType.INT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$bytedance$ies$abmock$SaveConfigType$ConfigType[SaveConfigType.ConfigType.LONG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$bytedance$ies$abmock$SaveConfigType$ConfigType[SaveConfigType.ConfigType.DOUBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$bytedance$ies$abmock$SaveConfigType$ConfigType[SaveConfigType.ConfigType.FLOAT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$bytedance$ies$abmock$SaveConfigType$ConfigType[SaveConfigType.ConfigType.STRING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$bytedance$ies$abmock$SaveConfigType$ConfigType[SaveConfigType.ConfigType.STRING_ARRAY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$bytedance$ies$abmock$SaveConfigType$ConfigType[SaveConfigType.ConfigType.OBJECT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
    }
}
