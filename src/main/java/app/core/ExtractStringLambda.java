package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

/**
 * Maps a [ShortcutSpec] to the value [MiniShortcutManager] derives from its name.
 */
public final class ExtractStringLambda extends Lambda implements Function1 {
    public ExtractStringLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object argument) {
        // This cast throws ClassCastException when the argument is not a ShortcutSpec.
        ShortcutSpec config = (ShortcutSpec) argument;
        return MiniShortcutManager.toActionName(config.name);
    }
}
