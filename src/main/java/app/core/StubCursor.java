/*
 * Cursor whose only member, close, throws NullPointerException by throwing null.
 */
package app.core;

public final class StubCursor implements Cursor2 {
    @Override
    public final void close() {
        throw null;
    }
}
