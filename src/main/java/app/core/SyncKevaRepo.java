/*
 * Opens the key-value repository df_keva_v2 with mode 0 through the synchronous getter and returns
 * it.
 */
package app.core;

import com.bytedance.keva.KevaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SyncKevaRepo extends Lambda implements Function0 {

    public SyncKevaRepo() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return KevaImpl.getRepoSync("df_keva_v2", 0);
    }
}
