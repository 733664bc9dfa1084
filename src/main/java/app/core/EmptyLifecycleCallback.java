/*
 * Implements DebugLogger with every method left empty, so calls through it have no effect.
 */
package app.core;

public final class EmptyLifecycleCallback implements DebugLogger {
    @Override
    public final void d() {

    }

    @Override
    public final void e() {

    }

    @Override
    public final void i() {

    }

    @Override
    public final void v() {

    }

    @Override
    public final void w() {

    }
}
