/*
 * Immutable holder of the three values a user feed load is keyed on; all fields are set once in
 * the constructor, and neither id is checked for null.
 */
package core;

/**
 * What a user's feed detail page (FeedDetailFragment's UserAwemeProvider) loads: the user's posts tab
 * (or the other tab), by user id and secure user id.
 */
public final class UserFeedParams {
    public final boolean isPostsTab;
    public final String userId;
    public final String secUserId;

    public UserFeedParams(boolean isPostsTab, String userId, String secUserId) {
        this.isPostsTab = isPostsTab;
        this.userId = userId;
        this.secUserId = secUserId;
    }
}
