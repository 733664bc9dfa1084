/*
 * Keeps engine APIs per preload key in a mutable HashMap, initially empty.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class PreloadStateStoreImpl implements PreloadStateStore {

    public final Map<PreloadKey, PlayerEngineApi> states = new HashMap<>();
}
