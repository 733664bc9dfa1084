/*
 * Maps each SaveConfigType.ConfigType constant, by ordinal, to a fixed case number from 1
 * (BOOLEAN) to 8 (OBJECT), letting code switch on an int; the static initializer fills it once
 * when the class loads.
 */
package app.core;

import com.bytedance.ies.abmock.SaveConfigType;

public final class ConfigTypeSwitchMap2 {
    /**
     * One slot per enum constant; a slot left unset stays 0, which matches none of the case
     * numbers.
     */
    public static final int[] $SwitchMap$com$bytedance$ies$abmock$SaveConfigType$ConfigType = new int[SaveConfigType.ConfigType.values().length];

    static {
        // Each entry has its own try, so a constant missing from the enum at runtime raises
        // NoSuchFieldError and skips only that entry while the rest are still filled.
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
