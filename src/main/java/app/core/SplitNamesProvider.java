/*
 * Module provider that returns whatever SplitCompat.zzb yields for the wrapped SplitCompat, on
 * each call.
 */
package app.core;

import com.google.android.play.core.splitcompat.SplitCompat;

import java.util.Set;

public final class SplitNamesProvider implements ModuleProvider {
    public final SplitCompat compat;

    public SplitNamesProvider(SplitCompat splitCompat) {
        this.compat = splitCompat;
    }

    @Override
    public final Set getModules() {
        return SplitCompat.zzb(this.compat);
    }
}
