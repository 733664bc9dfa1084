/*
 * Shared static AtomicReference, starting as null, for atomic reads and writes.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHolder {
	public static final AtomicReference current = new AtomicReference(null);
}
