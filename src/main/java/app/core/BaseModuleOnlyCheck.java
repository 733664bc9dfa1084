/*
 * Zero-argument Kotlin function that returns a boxed Boolean, true only when ModuleType.getType()
 * returns exactly 1.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BaseModuleOnlyCheck extends Lambda implements Function0 {
    public BaseModuleOnlyCheck() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ModuleType.getType() == 1;
    }
}
