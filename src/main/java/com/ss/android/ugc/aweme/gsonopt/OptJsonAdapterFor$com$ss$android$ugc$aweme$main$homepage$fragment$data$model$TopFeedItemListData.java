/*
 * Fills a TopFeedItemListData from JSON for three keys, using the same hash-then-equals dispatch
 * as the TopFeedItemList adapter, whose data field holds this type. newInstance supplies the empty
 * target.
 */
package com.ss.android.ugc.aweme.gsonopt;

import app.core.AwemeListTypeToken;
import app.core.GsonAdapterProvider;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import com.ss.android.ugc.aweme.main.homepage.fragment.data.model.TopFeedItemListData;

import java.util.List;

public class OptJsonAdapterFor$com$ss$android$ugc$aweme$main$homepage$fragment$data$model$TopFeedItemListData extends BaseAdapter {

    public OptJsonAdapterFor$com$ss$android$ugc$aweme$main$homepage$fragment$data$model$TopFeedItemListData(GsonAdapterProvider paramGsonAdapterProvider) {
        super(paramGsonAdapterProvider);
    }

    @Override
    public final Object newInstance() {
        return new TopFeedItemListData();
    }

    @Override
    public final boolean readField(String paramString, Object paramObject, JsonReader paramJsonReader) throws IOException {
        switch (paramString.hashCode()) {
            default:
                // An unknown hash returns false with the value still unread.
                return false;
            // equals guards against another key sharing this hash; without it, a colliding key
            // would be read as server_time.
            case -758583735:
                // server_time
                if (paramString.equals("server_time")) {
                    Object localObject = provider.getAdapter(Long.class).read(paramJsonReader);
                    // A null server_time is skipped, leaving serverTime as constructed.
                    if (localObject != null) {
                        ((TopFeedItemListData) paramObject).serverTime = (Long) localObject;
                    }
                    return true;
                }
                return false;
            // preload_feed_ads uses AwemeListTypeToken, the same token FeedItemList uses for
            // aweme_list, so both lists are read through the same token type.
            case -1767502843:
                // preload_feed_ads
                if (paramString.equals("preload_feed_ads")) {
                    ((TopFeedItemListData) paramObject).preloadFeedAds = (List) provider.getAdapterFor(new AwemeListTypeToken()).read(paramJsonReader);
                    return true;
                }
                return false;
            case -2012801195:
                // log_extra
                if (paramString.equals("log_extra")) {
                    ((TopFeedItemListData) paramObject).logExtra = (String) provider.getAdapter(String.class).read(paramJsonReader);
                    return true;
                }
                return false;
        }
    }
}
