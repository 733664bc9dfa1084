/*
 * Zero-argument function object that returns RegionDetector's region, so callers can put off the
 * lookup until they invoke it.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CurrentRegionProvider extends Lambda implements Function0 {
    public CurrentRegionProvider() {
        // Arity 0 matches the Function0 interface.
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Reads the region at invoke time, so each call may differ.
        return RegionDetector.getRegion();
    }
}
