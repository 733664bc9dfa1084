/*
 * Each invoke asks KevaImpl for the "REPO_LITE_DISPATCH" repository with mode 0, the same name and
 * mode LiteDispatchRepoProvider uses.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import com.bytedance.keva.KevaImpl;

import kotlin.jvm.functions.Function0;

public final class LiteDispatchRepoFallbackProvider extends Lambda implements Function0 {
    public LiteDispatchRepoFallbackProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return KevaImpl.getRepo("REPO_LITE_DISPATCH", 0);
    }
}
