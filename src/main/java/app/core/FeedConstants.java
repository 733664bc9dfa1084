/*
 * Feed endpoint URL built from the base URL, plus a lazily resolved feed API value.
 */
package app.core;

public final class FeedConstants {

    public static final String FEED_URL = ApiBaseUrl.BASE_URL + "/lite/v2/feed/fyp/";
    public final static LazyValue FEED_API = LazyFactory.lazy(new UrlDispatchResolver());
}
