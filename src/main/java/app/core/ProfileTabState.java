package app.core;

import kotlin.jvm.functions.Function0;

/**
 * A pager that asks before letting a swipe leave its first page.
 */
public interface ProfileTabState {
    void setCanSwipeFromFirstPage(Function0<Boolean> canSwipe);
}
