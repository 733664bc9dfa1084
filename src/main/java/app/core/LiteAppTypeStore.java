/*
 * Reads key_lite_app_type from the mini_lite_launch repository, giving 1 when the key is unset.
 */
package app.core;

import com.bytedance.keva.KevaImpl;

public final class LiteAppTypeStore {
    public static int getLiteAppType() {
        return KevaImpl.getRepo("mini_lite_launch", 0).getInt("key_lite_app_type", 1);
    }
}
