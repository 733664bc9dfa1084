/*
 * Passes its three constructor arguments unchanged to ChunkPool and overrides only allocate.
 */
package app.core;

import java.nio.ByteBuffer;

/**
 * Chunk pool backed by heap buffers.
 */
public final class LargeChunkPool extends ChunkPool {
    public LargeChunkPool(MemoryTrimSource trimSource, MemoryCacheParams params, PoolTracker tracker) {
        super(trimSource, params, tracker);
    }

    @Override
    public ByteBuffer allocate(int arraySize) {
        // Each call returns a new zero-filled buffer of exactly arraySize bytes.
        return ByteBuffer.allocate(arraySize);
    }
}
