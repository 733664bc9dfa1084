// Stand-in for ByteDance Scene's push animation: the enter/exit and finish enter/exit animation resources (0 = none).
package X;

import android.content.Context;

public final class AnimationSpec {
    public final int enterAnim;
    public final int exitAnim;
    public final int finishEnterAnim;
    public final int finishExitAnim;

    public AnimationSpec(Context context, int enterAnim, int exitAnim, int finishEnterAnim, int finishExitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.finishEnterAnim = finishEnterAnim;
        this.finishExitAnim = finishExitAnim;
    }
}
