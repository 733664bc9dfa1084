/*
 * Records the swipe-up guide target: on invocation it copies the captured position and the
 * captured Aweme's id into the FypFeedFragment's swipeUpGuidePosition and swipeUpGuideAwemeId
 * fields, then returns Unit.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.fyp.FypFeedFragment;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FypFeedPositionUpdater extends Lambda implements Function0 {
    public final Aweme aweme;
    public final FypFeedFragment fragment;
    public final int position;

    public FypFeedPositionUpdater(FypFeedFragment fragment, int position, Aweme aweme) {
        super(0);
        this.fragment = fragment;
        this.position = position;
        this.aweme = aweme;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.fragment.swipeUpGuidePosition = this.position;
        String aid = this.aweme.aid;
        // A null aid is stored as an empty string, so this path never writes null into
        // swipeUpGuideAwemeId.
        if (aid == null) {
            aid = "";
        }
        this.fragment.swipeUpGuideAwemeId = aid;
        return Unit.INSTANCE;
    }
}
