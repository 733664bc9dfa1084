/*
 * AbstractStub subclass shared through its static INSTANCE, declaring nothing else.
 */
package app.core;

public final class UnconfinedDispatcher extends AbstractStub {
    public static final UnconfinedDispatcher INSTANCE = new UnconfinedDispatcher();
}
