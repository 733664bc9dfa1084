/*
 * Holds one static, mutable map from string keys to integer codes, shared by every caller.
 */
package app.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class StatusCodes {

    public static final Map<String, Integer> codes = new HashMap<>();

    static {
        new HashSet<>();
    }
}
