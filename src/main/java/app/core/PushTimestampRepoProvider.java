package app.core;

import com.bytedance.keva.KevaImpl;

import kotlin.jvm.functions.Function0;

public final class PushTimestampRepoProvider extends ArityFunction2 implements Function0 {
    public PushTimestampRepoProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Returns the Keva repo named push_timestamp_repo; each invoke calls getRepo again.
        return KevaImpl.getRepo("push_timestamp_repo", 0);
    }
}
