/*
 * Handle that reports readiness and opens a DsoStream, and its close is final and empty, so
 * subclasses cannot add cleanup there.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;

public abstract class SourceHandle implements Closeable {
    public abstract boolean isReady();

    public abstract DsoStream openStream() throws IOException;

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }
}
