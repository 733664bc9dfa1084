/*
 * Immutable bundle of the four constructor arguments, stored as passed, with nothing checked or
 * copied.
 */
package X;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.feed.model.RecReasonsStruct;

/**
 * What the why-this-post panel is shown with: the activity, the reasons, and whether the server validated them.
 * The fourth flag is passed false by the one caller; what it switches is said nowhere.
 */
public final class WhyThisParams {
    public final FragmentActivity activity;
    public final RecReasonsStruct recReasonsStruct;
    public final boolean validated;
    public final boolean flag;

    /**
     * The two booleans are adjacent and of the same type, so swapping validated and flag at a call
     * site compiles without any error.
     */
    public WhyThisParams(FragmentActivity activity, RecReasonsStruct recReasonsStruct, boolean validated, boolean flag) {
        this.activity = activity;
        this.recReasonsStruct = recReasonsStruct;
        this.validated = validated;
        this.flag = flag;
    }
}
