/*
 * Returns the fixed tab name string "Foryou" each time it is invoked, as a no-argument Kotlin
 * function.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ForYouTabName extends Lambda implements Function0 {
    public ForYouTabName() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Foryou";
    }
}
