package app.core;

import com.bytedance.keva.KevaImpl;

import kotlin.jvm.functions.Function0;

public final class FeedDataRepo extends ArityFunction2 implements Function0 {

    public FeedDataRepo() { super(0); }

    /**
     * Looks up the Keva repo named feed_data_manager on every invocation.
     */
    @Override
    public final Object invoke() {
        return KevaImpl.getRepo("feed_data_manager", 0);
    }
}
