/*
 * Creates a new PriorityQueue ordered by the shared PriorityComparator on each call. The 11 is
 * only the starting capacity, and the queue grows past it.
 */
package app.core;

import java.util.PriorityQueue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PriorityQueueProvider extends Lambda implements Function0 {

    public PriorityQueueProvider() { super(0); }

    @Override
    public final Object invoke() {
        PriorityComparator comparator = PriorityComparator.INSTANCE;
        return new PriorityQueue(11, comparator);
    }
}
