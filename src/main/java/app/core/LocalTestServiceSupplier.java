/*
 * Fetches the LocalTestService implementation from ServiceRegistry on each call, passing false as
 * the second argument, and returns whatever the registry gives back.
 */
package app.core;

import X.ServiceRegistry;

import com.ss.android.ugc.aweme.minilite.localtest.api.LocalTestService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocalTestServiceSupplier extends Lambda implements Function0 {
    public LocalTestServiceSupplier() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ServiceRegistry.getService(LocalTestService.class, false);
    }
}
