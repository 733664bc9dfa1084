/*
 * Base type for resources whose close declares no checked exception.
 */
package app.core;

import java.io.Closeable;

public abstract class CloseableResource implements Closeable {
    @Override
    public abstract void close();
}
