/*
 * Collects the certType of every MonitorKey constant into a new HashSet on each call, so a type
 * shared by several constants appears once and each caller gets its own set.
 */
package app.core;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CertTypeSetSupplier extends Lambda implements Function0 {
    public CertTypeSetSupplier() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Set<String> hashSet = new HashSet();
        for (MonitorKey monitorKey : MonitorKey.values()) {
            hashSet.add(monitorKey.certType);
        }
        return hashSet;
    }
}
