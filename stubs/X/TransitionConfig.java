// Stand-in for the SAF framework's launch transition: the (enter, exit) and finish (enter, exit) animation pairs, null when unset.
package X;

import kotlin.Pair;

public final class TransitionConfig {
    public final Pair<Integer, Integer> enterAnim;
    public final Pair<Integer, Integer> finishAnim;

    public TransitionConfig(Object unused, Pair<Integer, Integer> enterAnim, Pair<Integer, Integer> finishAnim, boolean flag, int defaultsMask) {
        this.enterAnim = enterAnim;
        this.finishAnim = finishAnim;
    }
}
