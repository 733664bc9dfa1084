// Stand-in for TTNet's prioritized call runnable: a Runnable that tells the dispatcher its priority code
// (-1 lowest .. 3 immediate), whether it runs inline, and its sequence number.
package app.core;

public interface PrioritizedRunnable extends Runnable {
    int priority();

    boolean isInline();

    int getSequence();
}
