/*
 * A ChunkPool whose buffers come from ByteBuffer.allocateDirect. Each buffer is zero-filled and
 * exactly arraySize bytes long, and a negative size throws IllegalArgumentException.
 */
package app.core;

import java.nio.ByteBuffer;

/**
 * Chunk pool backed by direct (off-heap) buffers.
 */
public final class MediumChunkPool extends ChunkPool {
    public MediumChunkPool(MemoryTrimSource trimSource, MemoryCacheParams params, PoolTracker tracker) {
        super(trimSource, params, tracker);
    }

    @Override
    public ByteBuffer allocate(int arraySize) {
        return ByteBuffer.allocateDirect(arraySize);
    }
}
