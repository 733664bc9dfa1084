/*
 * Each invoke returns KevaImpl.getRepo for "REPO_LITE_DISPATCH" with mode 0. The lookup happens on
 * invoke, not at construction.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import com.bytedance.keva.KevaImpl;

import kotlin.jvm.functions.Function0;

public final class LiteDispatchRepoProvider extends Lambda implements Function0 {
    public LiteDispatchRepoProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return KevaImpl.getRepo("REPO_LITE_DISPATCH", 0);
    }
}
