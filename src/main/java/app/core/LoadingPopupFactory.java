/*
 * A zero-argument Kotlin function object that produces loading popups.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadingPopupFactory extends Lambda implements Function0 {
    public LoadingPopupFactory() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Creates a new LoadingPopup on every call; nothing is cached here.
        return new LoadingPopup();
    }
}
