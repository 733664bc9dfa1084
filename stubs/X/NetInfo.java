// Stand-in for ByteDance Helios' network info of an event (the Helios SDK is not in this build).
package X;

public final class NetInfo {
    public Object extraInfo;
}
