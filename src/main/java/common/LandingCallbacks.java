/*
 * Process-wide static slots, volatile so a write on one thread is seen by readers on others. Each
 * slot is typed Object, so readers must cast.
 */
package common;

/**
 * The shown feed page's callbacks for the landing flow, set by FeedFragment when its view is
 * created and cleared when it is destroyed: the landing page's swipe callback (only while consent is
 * pending), the pager's action callback and an extra callback.
 */
public final class LandingCallbacks {
    public static volatile Object landingCallback;
    public static volatile Object pagerCallback;
    public static volatile Object extraCallback;

    private LandingCallbacks() {
    }
}
