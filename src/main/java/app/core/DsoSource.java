/*
 * Base for a source that supplies a manifest and a handle, whose default close does nothing.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;

public abstract class DsoSource implements Closeable {
    public abstract DsoManifest getManifest();

    public abstract SourceHandle getHandle();

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
    }
}
