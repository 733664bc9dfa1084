/*
 * Waiter holding a resumable task for a receive result; when removed from a segment cell, it
 * cancels that task at the same segment and index.
 */
package app.core;

public final class ChannelResultWaiter<E> implements Waiter {
    public final ResumableTask<ReceiveResult<? extends E>> continuation;

    @Override
    public void removeWaiter(final SegmentBase<?> segment, final int index) {
        this.continuation.cancel(segment, index);
    }

    @SuppressWarnings("unchecked")
    public ChannelResultWaiter(final ResumableTask<? super ReceiveResult<? extends E>> continuation) {

        this.continuation = (ResumableTask<ReceiveResult<? extends E>>) continuation;
    }
}
