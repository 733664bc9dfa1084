// Stand-in for TTNet dispatcher's prioritized item: what a queued task is ordered by.
package app.core;

public interface PrioritizedItem {
    TaskPriority getPriority();

    int getSequence();
}
