/*
 * A mutable timing sample with a name, a time and two intervals, each -1 meaning unset.
 */
package app.core;

public final class TaskTiming {
    public String name;
    public long time = -1L;
    public long coldStartInterval = -1L;
    public long netChangeInterval = -1L;
}
