/*
 * A zero-argument supplier that returns the KevaImpl repository named "push_permission_guide",
 * requested with mode 0 on each call.
 */
package app.core;

import com.bytedance.keva.KevaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PushPermissionGuideRepoSupplier extends Lambda implements Function0 {

    public PushPermissionGuideRepoSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return KevaImpl.getRepo("push_permission_guide", 0);
    }
}
