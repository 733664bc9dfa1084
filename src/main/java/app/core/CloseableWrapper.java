package app.core;

import java.io.Closeable;
import java.io.IOException;

/**
 * The instance must be a ProviderCloseable whose provider yields a Closeable, or close throws
 * ClassCastException.
 */
public abstract class CloseableWrapper implements Closeable {

    @Override
    public final void close() throws IOException {
        // The closeable resource is supplied by the subclass's provider
        ((Closeable) ((ProviderCloseable) this).provider.get()).close();
    }
}
