/*
 * Iterates a buffered channel in two calls: receive claims the next cell with a ticket from the
 * channel's shared receiver counter, then either stores the element it finds in state or suspends
 * on a resumable task until one arrives. next then hands that element back and resets state, so
 * receive must run before each next. While suspended, the iterator itself is the waiter registered
 * in the cell, so removeWaiter reaches the pending task.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class ChannelIterator implements IteratorBase, Waiter {
    /**
     * Set just before the iterator registers itself in a cell and cleared before the task is
     * resumed with a result.
     */
    public ResumableTask<? super Boolean> continuation;
    public final BufferedChannel channel;
    /**
     * Holds UNINITIALIZED, CLOSED, or the element found by the last receive until next consumes
     * it.
     */
    public Object state;

    public ChannelIterator(final BufferedChannel channel) {
        this.channel = channel;
        this.state = ChannelSymbols.UNINITIALIZED;
    }

    /**
     * Called for the cell this iterator waits in; does nothing when no receive is pending.
     */
    @Override
    public void removeWaiter(final SegmentBase<?> segment, final int index) {
        final ResumableTask<? super Boolean> continuation = this.continuation;
        if (continuation != null) {
            continuation.cancel(segment, index);
        }
    }

    /**
     * Returns Boolean true with the element kept in state, or false on a close without cause; a
     * close cause is rethrown unchecked.
     */
    @Override
    public Object receive(final InterceptedContinuation completion) {
        final BufferedChannel ch = this.channel;
        ChannelSegment segment = (ChannelSegment)BufferedChannel.receiveSegmentRef.get(ch);
        while (true) {
            if (ch.isClosedForReceive()) {
                this.state = ChannelSymbols.CLOSED;
                final Throwable receiveException = this.channel.getReceiveException();
                if (receiveException != null) {
                    throw sneakyThrow(receiveException);
                }
                return Boolean.valueOf(false);
            }

            // Each ticket is used once, and a retry takes a new one. Segment is ticket /
            // SEGMENT_SIZE and cell is ticket % SEGMENT_SIZE, so with a segment size of 32, ticket
            // 70 gives segment 2, cell 6.
            final long andIncrement = BufferedChannel.receiversCounter.getAndIncrement(ch);
            final long id = andIncrement / ChannelSymbols.SEGMENT_SIZE;
            final int n = (int)(andIncrement % ChannelSymbols.SEGMENT_SIZE);
            ChannelSegment channelSegment = segment;
            // When findSegmentReceive returns null, the loop starts over with a fresh ticket and
            // keeps the old segment.
            if (segment.id != id) {
                final ChannelSegment channelSegment2 = ch.findSegmentReceive(id, segment);
                channelSegment = channelSegment2;
                if (channelSegment2 == null) {
                    continue;
                }
            }
            final ChannelSegment channelSegment3 = channelSegment;
            // The first attempt passes no waiter, so the cell can report SUSPEND without the
            // iterator being registered in it.
            final Object updateCellReceive = ch.updateCellReceive(channelSegment, n, andIncrement, null);
            // INVALID leaves the loop for the IllegalStateException at its end.
            if (updateCellReceive == ChannelSymbols.INVALID) {
                break;
            }
            if (updateCellReceive == ChannelSymbols.RETRY) {
                // cleanPrev runs only when senders have already passed this ticket; either way the
                // next pass searches from this segment.
                if (andIncrement < ch.getSendersCounter()) {
                    channelSegment3.cleanPrev();
                }
                segment = channelSegment3;
            }
            else {
                if (updateCellReceive != ChannelSymbols.SUSPEND) {
                    channelSegment3.cleanPrev();
                    this.state = updateCellReceive;
                    return Boolean.valueOf(true);
                }
                final BufferedChannel channel = this.channel;
                // Suspension path: wraps the intercepted completion so that a later element, close
                // or cancellation can resume the caller.
                final ResumableTask future = ResumableFactory.create(ContinuationUtils.intercepted(completion));
                try {
                    // Stored before the cell is updated with this as waiter, so removeWaiter finds
                    // the task once the iterator sits in the cell.
                    this.continuation = future;
                    // Retries the same cell and ticket, now registering this iterator as the
                    // waiter.
                    final Object updateCellReceive2 = channel.updateCellReceive(channelSegment3, n, andIncrement, this);
                    if (updateCellReceive2 == ChannelSymbols.INVALID) {
                        // The task is cancelled at that cell, and the method falls through to
                        // return the task's result.
                        this.removeWaiter(channelSegment3, n);
                    }
                    else if (updateCellReceive2 == ChannelSymbols.RETRY) {
                        if (andIncrement < channel.getSendersCounter()) {
                            channelSegment3.cleanPrev();
                        }
                        // From here every retry registers the iterator directly and finishes by
                        // resuming the task instead of returning a value.
                        ChannelSegment channelSegment4 = (ChannelSegment)BufferedChannel.receiveSegmentRef.get(channel);
                        while (true) {
                            if (channel.isClosedForReceive()) {
                                // Clears the continuation before resuming, then completes with
                                // false, or with the close cause wrapped in ValueBox.
                                final ResumableTask<? super Boolean> continuation = this.continuation;
                                this.continuation = null;
                                this.state = ChannelSymbols.CLOSED;
                                final Throwable receiveException2 = this.channel.getReceiveException();
                                if (receiveException2 == null) {
                                    continuation.resumeWith(Boolean.valueOf(false));
                                }
                                else {
                                    continuation.resumeWith(new ValueBox(receiveException2));
                                }
                                break;
                            }
                            final long andIncrement2 = BufferedChannel.receiversCounter.getAndIncrement(channel);
                            final long id2 = andIncrement2 / ChannelSymbols.SEGMENT_SIZE;
                            final int n2 = (int)(andIncrement2 % ChannelSymbols.SEGMENT_SIZE);
                            ChannelSegment channelSegment5 = channelSegment4;
                            if (channelSegment4.id != id2) {
                                final ChannelSegment channelSegment6 = channel.findSegmentReceive(id2, channelSegment4);
                                channelSegment5 = channelSegment6;
                                if (channelSegment6 == null) {
                                    continue;
                                }
                            }
                            final ChannelSegment channelSegment7 = channelSegment5;
                            final Object updateCellReceive3 = channel.updateCellReceive(channelSegment5, n2, andIncrement2, this);
                            if (updateCellReceive3 == ChannelSymbols.INVALID) {
                                this.removeWaiter(channelSegment7, n2);
                                break;
                            }
                            if (updateCellReceive3 == ChannelSymbols.RETRY) {
                                if (andIncrement2 < channel.getSendersCounter()) {
                                    channelSegment7.cleanPrev();
                                }
                                channelSegment4 = channelSegment7;
                            }
                            else {
                                // This loop treats SUSPEND as illegal, since the waiter was
                                // already passed in.
                                if (updateCellReceive3 == ChannelSymbols.SUSPEND) {
                                    throw new IllegalStateException("".toString());
                                }
                                channelSegment7.cleanPrev();
                                this.continuation = null;
                                this.state = updateCellReceive3;
                                // With an onUndeliveredElement callback, the resume carries an
                                // UndeliveredHandler bound to the element and the task's context;
                                // otherwise it passes null.
                                Function1 function1 = channel.onUndeliveredElement;
                                UndeliveredHandler undeliveredHandler;
                                if (function1 == null) {
                                    undeliveredHandler = null;
                                }
                                else {
                                    undeliveredHandler = new UndeliveredHandler(function1, updateCellReceive3, future.context);
                                }
                                future.tryResume(undeliveredHandler, true);
                                break;
                            }
                        }
                    }
                    else {
                        channelSegment3.cleanPrev();
                        this.continuation = null;
                        this.state = updateCellReceive2;
                        Function1 function2 = channel.onUndeliveredElement;
                        UndeliveredHandler undeliveredHandler2;
                        if (function2 == null) {
                            undeliveredHandler2 = null;
                        }
                        else {
                            undeliveredHandler2 = new UndeliveredHandler(function2, updateCellReceive2, future.context);
                        }
                        future.tryResume(undeliveredHandler2, true);
                    }
                }
                catch (Throwable e) {
                    // Any failure while registering cancels the task before it is rethrown.
                    future.cancelInternal();
                    throw e;
                }
                return future.getResult();
            }
        }
        throw new IllegalStateException("".toString());
    }

    /**
     * Hands back the element stored by receive once. CLOSED rethrows the channel's closed
     * exception, and a call with nothing stored fails.
     */
    @Override
    public Object next() {
        final Object state = this.state;
        if (state != ChannelSymbols.UNINITIALIZED) {
            this.state = ChannelSymbols.UNINITIALIZED;
            if (state != ChannelSymbols.CLOSED) {
                return state;
            }
            throw sneakyThrow(this.channel.getClosedException());
        }
        else {
            throw new IllegalStateException("".toString());
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable throwable) throws T {
        // The cast is unchecked and erased, so the throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }
}
