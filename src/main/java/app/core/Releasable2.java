/*
 * Closeable resource type that adds no members of its own.
 */
package app.core;

import java.io.Closeable;

public interface Releasable2 extends Closeable {
}
