/*
 * An abstract lookup that each settings backend subclasses.
 */
package com.ss.android.ugc.playerkit.exp;

import java.lang.reflect.Type;

/**
 * The player kit's experiment lookup: the value of a setting key, read as the given type, or the
 * fallback when the key is not set.
 */
public abstract class PlayerSettingService {
    /**
     * Returns Object, so callers cast the result to the Type they passed in.
     */
    public abstract Object get(String key, Type type, Object fallback, boolean flag, boolean secondaryFlag);
}
