// Stand-in for ByteDance Helios' decision on a request (the Helios SDK is not in this build): an answer or a
// replacement request (payload), and whether the replacement is to be sent.
package X;

public final class Decision {
    public Object payload;
    public boolean useReplacement;
}
