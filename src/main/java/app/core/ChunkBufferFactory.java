/*
 * Holds the ChunkPool and StreamCopier passed in as final fields, and declares no methods of its
 * own.
 */
package app.core;

/**
 * Buffer factory over a chunk pool; copies streams through the tiny byte pool's StreamCopier.
 */
public final class ChunkBufferFactory implements BufferFactory {
    public final ChunkPool pool;
    public final StreamCopier copier;

    public ChunkBufferFactory(ChunkPool pool, StreamCopier copier) {
        this.pool = pool;
        this.copier = copier;
    }
}
