/*
 * Opens the key-value repository named feed_data_manager with mode 0 and returns it.
 */
package app.core;

import com.bytedance.keva.KevaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedDataRepo extends Lambda implements Function0 {

    public FeedDataRepo() { super(0); }

    @Override
    public final Object invoke() {
        return KevaImpl.getRepo("feed_data_manager", 0);
    }
}
