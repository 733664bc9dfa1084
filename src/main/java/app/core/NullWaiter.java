/*
 * Waiter whose removeWaiter always fails with a NullPointerException.
 */
package app.core;

public final class NullWaiter implements Waiter
{
    public NullWaiter() {
    }

    @Override
    public void removeWaiter(final SegmentBase<?> segment, final int index) {

        throw null;
    }
}
