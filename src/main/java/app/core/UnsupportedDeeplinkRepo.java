/*
 * Supplier that opens the KevaImpl repository named "unsupported_deeplink_repo", with a second
 * argument of 0, on every call.
 */
package app.core;

import com.bytedance.keva.KevaImpl;

import kotlin.jvm.functions.Function0;

public final class UnsupportedDeeplinkRepo extends kotlin.jvm.internal.Lambda implements Function0 {
    public UnsupportedDeeplinkRepo() {
        super(0);
    }
    
    @java.lang.Override()
    public final Object invoke() {
        return KevaImpl.getRepo("unsupported_deeplink_repo", 0);
    }
}
