/*
 * Keeps a mutable map of engine APIs per preload key, starting empty.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class PreloadStateRegistry implements PreloadStateStore {

    public final Map<PreloadKey, PlayerEngineApi> states = new HashMap<>();
}
