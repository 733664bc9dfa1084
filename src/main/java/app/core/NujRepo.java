package app.core;

import com.bytedance.keva.KevaImpl;

import kotlin.jvm.functions.Function0;

public final class NujRepo extends ArityFunction2 implements Function0 {
    public NujRepo() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Looks up the nuj_repo Keva repo on every invocation, with 0 as the second argument.
        return KevaImpl.getRepo("nuj_repo", 0);
    }
}
