/*
 * Frees the memory of dictionaries that were loaded or downloaded but have not been accessed
 * within the configured memory TTL and have no active references. Each freed entry is marked as
 * recycled.
 */
package app.core;

public final class RecycleExpiredTask extends NetworkDelayedTask {

    public final ZstdDictManager cache;

    public RecycleExpiredTask(ZstdDictManager manager, long initialDelay, long period) {
        super(initialDelay, period);
        this.cache = manager;
    }

    @Override
    public void run() {
        for (DictState state: cache.dictMap.values()) {
            if (state.status == DictLoadState.LOAD_SUCCESS
                    || state.status == DictLoadState.DOWNLOAD_SUCCESS) {

                long tick = System.currentTimeMillis() - state.lastAccessTime.get();

                // The TTL is in seconds and the idle time is in milliseconds. For example, a TTL
                // of 60 gives 60000 ms, so an entry last touched 30000 ms ago is skipped.
                if (tick < cache.config.memoryTtlS.get() * 1000L) {
                    continue;
                }
                synchronized (state.lock) {
                    // The reference count is checked again under the entry's lock. This makes the
                    // check and the release one step for any other code that holds the same lock.
                    if (state.refCount.get() > 0) {
                        continue;
                    }

                    state.buffer = null;

                    if (state.dict != null)  {
                        // 无引用时立即释放
                        state.dict.close();
                        state.dict = null;
                    }
                    state.status = DictLoadState.RECYCLED;
                }
            }
        }
    }
}
