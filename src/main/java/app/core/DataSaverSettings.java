/*
 * Reads the current data saver mode from a Keva store that the DataSaverRepo initializer creates
 * lazily on first access.
 */
package app.core;

import com.bytedance.keva.Keva;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DataSaverSettings {
    public static final DataSaverSettings INSTANCE = new DataSaverSettings();
    public static final Lazy kevaLazy = LazyKt.lazy(new DataSaverRepo());
    public static final DataSaverModeListener listener = new DataSaverModeListener();

    public static DataSaverMode getDataSaverMode() {
        if (getKeva().contains("repo_key_data_saver_current_type")) {
            DataSaverMode.Companion.getClass();
            // The integer key takes precedence over the boolean key. A stored 3 means AUTO, and
            // any other value, including the default 1, means OFF. With neither key present the
            // mode is OFF.
            return getKeva().getInt("repo_key_data_saver_current_type", 1) == 3 ? DataSaverMode.AUTO : DataSaverMode.OFF;
        } else if (getKeva().contains("repo_key_data_saver_mode")) {
            return getKeva().getBoolean("repo_key_data_saver_mode", false) ? DataSaverMode.AUTO : DataSaverMode.OFF;
        } else {
            return DataSaverMode.OFF;
        }
    }

    public static Keva getKeva() {
        return (Keva) kevaLazy.getValue();
    }
}
