// Stand-in for ByteDance Helios' network intercept result (the Helios SDK is not in this build): the event it built.
package X;

public final class InterceptResult {
    public EventInfo info;
}
