/*
 * A Kotlin function callback bound to one activity. When called with TRUE, it moves the root
 * fragment's pager to page 0 without smooth scrolling.
 */
package app.core;

import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.minilite.homepage.MainRootFragment;
import com.talnenia.musically.go.mini.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hears the end of the new-user journey MainActivity started: when it ended on the feed page, the
 * root pager shows the feed.
 */
public final class NUJFlowCallback implements Function1<Boolean, Unit> {
    public final MainActivity activity;

    public NUJFlowCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean isFeedPage) {
        MainRootFragment root = activity.mainRootFragment;
        // A missing root fragment or pager turns the call into a no-op.
        ViewPager pager = root != null ? root.viewPager : null;
        // Boolean.TRUE.equals treats a null argument as false.
        if (Boolean.TRUE.equals(isFeedPage) && pager != null) {
            pager.setCurrentItem(0, false);
        }
        return Unit.INSTANCE;
    }
}
