/*
 * Volatile, so a flag set on one thread is seen by readers on other threads.
 */
package X;

/**
 * Set once the AB mock config center's init has finished (the host's afterInitAbMock).
 */
public final class AbMockInitState {
    public static volatile boolean initialized;

    private AbMockInitState() {
    }
}
