/*
 * Function0 that builds the stub's item store.
 */
package shared;

import com.bytedance.ies.powerlist.PowerStub;

import X.ChunkStore;
import X.PowerItem;
import kotlin.jvm.functions.Function0;

/** Builds a power list stub's item store (lazily, on the stub's first getStore). */
public final class StoreFactory implements Function0<ChunkStore<PowerItem>> {
    public final PowerStub stub;

    public StoreFactory(PowerStub stub) {
        this.stub = stub;
    }

    @Override
    public ChunkStore<PowerItem> invoke() {
        // Every invoke returns a new empty ChunkStore, so calling it twice gives two separate
        // stores.
        return new ChunkStore<>();
    }
}
