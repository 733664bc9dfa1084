/*
 * Holds a java.util.Timer next to a PollingTask; both are null until assigned.
 */
package app.core;

import java.util.Timer;

public final class TimerState {
    public PollingTask task;
    public Timer timer;
}
