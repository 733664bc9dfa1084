/*
 * Reads the group as an int that defaults to zero, so a missing value means the flow is off.
 */
package X;

/**
 * Whether the repost guide flow is on: a non-zero "repost_round_one_group", the group the repost
 * pages get as their popup guide type.
 */
public final class GuideFlowGate {
    private GuideFlowGate() {
    }

    public static boolean isEnabled() {
        // Any non-zero group, including a negative one, turns the flow on.
        return AbTestManager.getInstance().getIntValue(31744, "repost_round_one_group", true, 0) != 0;
    }
}
