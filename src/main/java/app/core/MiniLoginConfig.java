/*
 * Reads the cache flag and the login type from MiniLoginExp.config on every call. It also holds a
 * volatile static flag and two volatile callbacks, which other threads see without locking.
 */
package app.core;

import com.ss.android.ugc.aweme.unlogin.MiniLoginExp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MiniLoginConfig {

    public static volatile boolean cacheEnabledFlag = false;
    public static volatile Function0<Unit> loginTypeCallback;
    public static volatile Function0<Unit> loginCallback;

    public static final boolean isCacheEnabled() {
        return ((MiniLoginExp.Config) MiniLoginExp.config.getValue()).cacheEnabled;
    }

    public static final int getLoginType() {
        return ((MiniLoginExp.Config) MiniLoginExp.config.getValue()).loginType;
    }
}
