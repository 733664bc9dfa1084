/*
 * Its unsupported() method always throws, since throwing null raises a NullPointerException.
 */
package app.core;

public final class UnsupportedStub extends BaseCallback {
    public final void unsupported() {
        throw null;
    }
}
