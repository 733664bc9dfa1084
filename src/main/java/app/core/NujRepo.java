/*
 * Zero-argument supplier that opens and returns the Keva store named nuj_repo with mode 0 each
 * time it is invoked.
 */
package app.core;

import com.bytedance.keva.KevaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NujRepo extends Lambda implements Function0 {
    public NujRepo() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return KevaImpl.getRepo("nuj_repo", 0);
    }
}
