/*
 * Map-typed PlayerStatKey built from a new empty HashMap and "first_frame_info", exposed as the
 * static INSTANCE.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class FirstFrameInfoKey extends PlayerStatKey<Map<String, ? extends Object>> {
    public static final FirstFrameInfoKey INSTANCE = new FirstFrameInfoKey();

    public FirstFrameInfoKey() {
        super(new HashMap(), "first_frame_info");
    }
}
