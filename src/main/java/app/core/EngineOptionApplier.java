/*
 * Pushes the player config's engine options onto the video engine, split by scene. When the
 * option-config flag is on, configureEngine runs a config-center pass once per process for keys
 * 40000 to 49999, then applies scene 2 entries. applyPlayParams applies scene 3 entries.
 * applyOptions is the shared path: it reads the engine and config from the component context,
 * filters by scene and key range, and dispatches on valueType. Example: with the flag on, key
 * 40010 with scene 2, valueType 1 and value 5 goes to the config center as 5 and is skipped by
 * applyOptions; with the flag off it reaches setIntOption instead.
 */
package app.core;

import com.tiktok.ttkmedia.configcenter.NormalConfig;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EngineOptionApplier extends BasePlayerComponent {
    /**
     * Static, so once set no later instance repeats the config-center pass in configureEngine.
     */
    public static boolean optionsApplied;

    public EngineOptionApplier(ComponentContext componentContext) {
        super(componentContext);
    }

    /**
     * Sends each entry whose scene matches onto the engine. Entries with a null value or an
     * unknown valueType are skipped.
     */
    public final void applyOptions(int scene) {
        // Returns without any change when the context has no engine or no player config yet;
        // nothing is queued for later.
        EngineSettings engineSettings = context.getEngine();
        if (engineSettings == null) {
            return;
        }
        PlayerConfig config = context.getPlayerConfig();
        if (config == null) {
            return;
        }
        List<ConfigEntry> options = config.engineOptions;
        // A null or empty option list applies nothing.
        if (options != null && options.size() > 0) {
            for (ConfigEntry entry : options) {
                // The flag is read again for every entry, not once per call.
                if ((Boolean) PlayerFeatureFlags.optionConfigEnabled.getValue()) {
                    int optionKey = entry.key;
                    // keys in this range are handed to the config center instead
                    if (40000 <= optionKey && optionKey < 50000) {
                        continue;
                    }
                }
                // Entries of other scenes wait for the call that passes their scene; a scene 3
                // entry, for example, is skipped by configureEngine's applyOptions(2).
                if (entry.value != null && entry.scene == scene) {
                    // If a value's runtime type does not match its valueType, the cast throws
                    // here, and only that entry is dropped.
                    try {
                        int i = entry.valueType;
                        // valueType 1 to 4 go to the int, long, float and string setters. Types 5
                        // and 6 send a JSONObject or JSONArray in its string form, such as
                        // {"a":1}. Any other valueType sets nothing.
                        if (i == 1) {
                            engineSettings.setIntOption(entry.key, (Integer) entry.value);
                        } else if (i == 2) {
                            engineSettings.setLongOption(entry.key, (Long) entry.value);
                        } else if (i == 3) {
                            engineSettings.setFloatOption(entry.key, (Float) entry.value);
                        } else if (i == 4) {
                            engineSettings.setStringOption(entry.key, (String) entry.value);
                        } else if (i == 5) {
                            engineSettings.setStringOption(entry.key, ((JSONObject) entry.value).toString());
                        } else if (i == 6) {
                            engineSettings.setStringOption(entry.key, ((JSONArray) entry.value).toString());
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public final void applyPlayParams(Map<String, Object> ignore) {
        // Scene 3 entries are applied at play time, and scene 2 entries in configureEngine.
        applyOptions(3);
    }

    @Override
    public final void configureEngine() {
        // The flag is also read per entry in applyOptions. If it changes between the two reads,
        // range keys can reach both the config center and the engine, or neither.
        if ((Boolean) PlayerFeatureFlags.optionConfigEnabled.getValue() && !optionsApplied) {
            // The flag is set before the config center is fetched. If getConfig returns null or
            // the option list is empty, no instance tries this pass again.
            optionsApplied = true;
            MediaConfigManager.getInstance();
            PlayerConfigCenter configCenter = MediaConfigManager.getConfig();
            if (configCenter != null) {
                PlayerConfig config = context.getPlayerConfig();
                if (config != null) {
                    List<ConfigEntry> options = config.engineOptions;
                    if (options != null && options.size() > 0) {
                        for (ConfigEntry entry : options) {
                            int optionKey = entry.key;
                            if (40000 <= optionKey && optionKey < 50000) {
                                // Range keys reach the config center only for scenes 2 and 3, and
                                // only when their valueType is 1 (int).
                                if (!(entry.value == null || entry.scene != 3 && entry.scene != 2)) {
                                    try {
                                        // While the flag stays on, range keys of any other
                                        // valueType are set nowhere, because applyOptions skips
                                        // them too.
                                        if (entry.valueType == 1) {
                                            // A value that is not an Integer throws
                                            // ClassCastException here and is caught, so that key
                                            // reaches neither the config center nor the engine.
                                            int intValue = (Integer) entry.value;
                                            ((NormalConfig) configCenter).setIntOption(optionKey, intValue);
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs every time, whether or not the config-center pass ran.
        applyOptions(2);
    }

    @Override
    public final int getOrder() {
        // Smallest possible int, so no component can report a lower order.
        return Integer.MIN_VALUE;
    }
}
