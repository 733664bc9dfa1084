/*
 * Suspendable generator that reads an iterator and emits windows of size elements, each starting
 * step elements after the previous one, to the SuspendSink held in scope. Any emit may suspend,
 * and invokeSuspend later resumes from the point saved in label. Windows that do not overlap are
 * built in an ArrayList with skipped gaps, while overlapping ones use a growable RingBuffer that
 * slides by step after each emit.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import coroutines.BaseContinuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "kotlin.collections.SlidingWindowKt$windowedIterator$1",
   f = "SlidingWindow.kt",
   l = {34, 40, 49, 55, 58},
   m = "invokeSuspend"
)
public final class SlidingWindowIterator extends SuspendLambda implements Function2 {
   // buffer, bufferIterator, gap and scope hold the current window, source iterator, skip count
   // and sink while emit is suspended, so a resume can restore them.
   public Object buffer;
   public Object bufferIterator;
   public int gap;
   public int label;
   public Object scope;
   public final int size;
   public final int step;
   public final Iterator<Object> iterator;
   // With reuseBuffer one window object is emitted again and again and is cleared or slid after
   // the consumer resumes, so a consumer must copy any window it keeps.
   public final boolean reuseBuffer;
   // Decides whether trailing windows shorter than size are emitted once the source ends.
   public final boolean partialWindows;

   public SlidingWindowIterator(int size, int step, Iterator<Object> iterator, boolean reuseBuffer, boolean partialWindows, ContinuationCallback2<? super SlidingWindowIterator> completion) {
      super(2, (ContinuationCallback2) completion);
      this.size = size;
      this.step = step;
      this.iterator = iterator;
      this.reuseBuffer = reuseBuffer;
      this.partialWindows = partialWindows;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // label selects the resume point: 1-2 list windows, 3-5 ring buffer windows
      int state = this.label;
      SuspendSink sink;
      RingBuffer ring;
      ringTail: {
         Iterator ringIterator;
         ringFill: {
            int windowGap;
            ArrayList window;
            Iterator windowIterator;
            int skip;
            if (state != 0) {
               if (state != 1) {
                  if (state != 2) {
                     // Resumed after a full ring window: slide by step and keep reading the
                     // source.
                     if (state == 3) {
                        ringIterator = (Iterator) this.bufferIterator;
                        ring = (RingBuffer) this.buffer;
                        sink = (SuspendSink) this.scope;
                        ResultKt.throwOnFailure(result);
                        ring.dropFirst(this.step);
                        break ringFill;
                     }
                     // Resumed inside the trailing partial-window loop: slide by step and test the
                     // remaining size again.
                     if (state == 4) {
                        ring = (RingBuffer) this.buffer;
                        sink = (SuspendSink) this.scope;
                        ResultKt.throwOnFailure(result);
                        ring.dropFirst(this.step);
                        break ringTail;
                     }
                     if (state != 5) {
                        throw new IllegalStateException("");
                     }
                  }
                  // Labels 2 and 5 follow the last emit, so only a failed result is left to
                  // handle.
                  ResultKt.throwOnFailure(result);
                  return Unit.INSTANCE;
               }
               // Resumed after a list window: restore the saved locals, start a fresh or cleared
               // window and skip gap elements before collecting again.
               windowGap = this.gap;
               windowIterator = (Iterator) this.bufferIterator;
               window = (ArrayList) this.buffer;
               sink = (SuspendSink) this.scope;
               ResultKt.throwOnFailure(result);
               if (this.reuseBuffer) {
                  window.clear();
               } else {
                  int capacity = this.size;
                  window = new ArrayList<>(capacity);
               }
               skip = windowGap;
            } else {
               ResultKt.throwOnFailure(result);
               sink = (SuspendSink) this.scope;
               int windowSize = this.size;
               // Capacity is capped at 1024 so a very large size does not allocate its whole
               // window up front; the ring grows later when needed.
               int initialCapacity = 1024;
               if (windowSize <= 1024) {
                  initialCapacity = windowSize;
               }
               // A negative gap, step smaller than size, means windows overlap and need the ring
               // buffer; otherwise disjoint windows are built in a list with gap elements skipped
               // between them.
               windowGap = this.step - windowSize;
               if (windowGap < 0) {
                  Object[] elements = new Object[initialCapacity];
                  ring = new RingBuffer<>(0, elements);
                  ringIterator = this.iterator;
                  break ringFill;
               }
               window = new ArrayList<>(initialCapacity);
               windowIterator = this.iterator;
               skip = 0;
            }
            // Example size 2, step 3 over 1..7: gap is 1, so [1,2] and [4,5] are emitted, 3 and 6
            // are skipped, and [7] remains for the check after the loop.
            while (windowIterator.hasNext()) {
               Object element = windowIterator.next();
               if (skip > 0) {
                  skip--;
                  continue;
               }
               window.add(element);
               if (window.size() == this.size) {
                  // Locals go into fields before emit because a suspended emit comes back through
                  // invokeSuspend at label 1.
                  this.scope = sink;
                  this.buffer = window;
                  this.bufferIterator = windowIterator;
                  this.gap = windowGap;
                  this.label = 1;
                  if (sink.emit(window, this) == suspended) {
                     return suspended;
                  }
                  if (this.reuseBuffer) {
                     window.clear();
                  } else {
                     int capacity = this.size;
                     window = new ArrayList<>(capacity);
                  }
                  skip = windowGap;
               }
            }
            // Emits the leftover list, e.g. [7] above, when partialWindows allows it; the fields
            // are cleared since no state is needed after label 2.
            if (!window.isEmpty() && (this.partialWindows || window.size() == this.size)) {
               this.scope = null;
               this.buffer = null;
               this.bufferIterator = null;
               this.label = 2;
               if (sink.emit(window, this) == suspended) {
                  return suspended;
               }
            }
            return Unit.INSTANCE;
         }
         while (ringIterator.hasNext()) {
            Object element = ringIterator.next();
            int count = ring.getSize();
            int capacity = ring.capacity;
            if (count == capacity) {
               throw new IllegalStateException("");
            }
            Object[] elements = ring.buffer;
            int start = ring.startIndex;
            int ringSize = ring.size;
            // Appends at the slot after the last element, wrapping modulo capacity.
            elements[(start + ringSize) % capacity] = element;
            ring.size = ringSize + 1;
            int newCount = ring.getSize();
            int currentCapacity = ring.capacity;
            // A ring that fills before holding size elements grows by half plus one, capped at
            // size, e.g. size 2000: 1024 becomes 1537, then 2000.
            if (newCount == currentCapacity) {
               int filled = ring.size;
               int maxCapacity = this.size;
               if (filled < maxCapacity) {
                  int grown = currentCapacity + (currentCapacity >> 1) + 1;
                  if (grown <= maxCapacity) {
                     maxCapacity = grown;
                  }
                  Object[] copied = ring.startIndex == 0 ? Arrays.copyOf(ring.buffer, maxCapacity) : ring.toArray(new Object[maxCapacity]);
                  int copiedSize = ring.size;
                  ring = new RingBuffer<>(copiedSize, copied);
                  continue;
               }
               // A full ring of size elements is one window; without reuseBuffer a copy is emitted
               // so the following dropFirst(step) cannot change what the consumer received.
               Object snapshot = this.reuseBuffer ? ring : new ArrayList<>(ring);
               this.scope = sink;
               this.buffer = ring;
               this.bufferIterator = ringIterator;
               this.label = 3;
               if (sink.emit(snapshot, this) == suspended) {
                  return suspended;
               }
               // Example size 3, step 1: [1,2,3] is emitted and dropping one leaves [2,3] for the
               // next element.
               ring.dropFirst(this.step);
            }
         }
         // Without partialWindows, elements still in the ring when the source ends are discarded.
         if (!this.partialWindows) {
            return Unit.INSTANCE;
         }
      }
      // Example size 3, step 1 over 1..4 ends with [3,4]; this loop emits [3,4] and slides to [4],
      // which the final emit sends.
      while (ring.size > this.step) {
         Object snapshot = this.reuseBuffer ? ring : new ArrayList<>(ring);
         this.scope = sink;
         this.buffer = ring;
         this.bufferIterator = null;
         this.label = 4;
         if (sink.emit(snapshot, this) == suspended) {
            return suspended;
         }
         ring.dropFirst(this.step);
      }
      if (!ring.isEmpty()) {
         this.scope = null;
         this.buffer = null;
         this.bufferIterator = null;
         this.label = 5;
         // The last window is emitted without copying, since the ring is not changed afterwards.
         if (sink.emit(ring, this) == suspended) {
            return suspended;
         }
      }
      return Unit.INSTANCE;
   }

   @Override
   public final ContinuationCallback2<Unit> create(Object value, ContinuationCallback2<?> completion) {
      // Builds a fresh coroutine with the same settings and stores the sink in scope, where state
      // 0 reads it.
      SlidingWindowIterator continuation = new SlidingWindowIterator(this.size, this.step, this.iterator, this.reuseBuffer, this.partialWindows, (ContinuationCallback2) completion);
      continuation.scope = value;
      return (ContinuationCallback2<Unit>) (ContinuationCallback2) continuation;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // Starts the new coroutine at label 0 with a Unit result.
      return ((BaseContinuation) (Object) this.create(value, (ContinuationCallback2) completion)).invokeSuspend(Unit.INSTANCE);
   }
}
