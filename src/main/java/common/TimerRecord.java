package common;

/**
 * One named timer of the login flow, as kept per page in TimerHolder.timers. No caller reads a
 * member of it yet.
 */
public final class TimerRecord {
}
