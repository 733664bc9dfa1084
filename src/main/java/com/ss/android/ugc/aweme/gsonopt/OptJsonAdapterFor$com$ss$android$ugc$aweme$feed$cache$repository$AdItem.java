package com.ss.android.ugc.aweme.gsonopt;

import app.core.GsonAdapterProvider;
import app.core.JsonReader;

import com.ss.android.ugc.aweme.feed.cache.repository.AdItem;

/**
 * Maps JSON keys onto AdItem fields. Each matched key reads exactly one value from the reader.
 */
public class OptJsonAdapterFor$com$ss$android$ugc$aweme$feed$cache$repository$AdItem extends BaseAdapter {

    public OptJsonAdapterFor$com$ss$android$ugc$aweme$feed$cache$repository$AdItem(GsonAdapterProvider paramGsonAdapterProvider) {
        super(paramGsonAdapterProvider);
    }

    @Override
    public final Object newInstance() {
        return new AdItem();
    }

    @Override
    public final boolean readField(String paramString, Object paramObject, JsonReader paramJsonReader) {
        // An unknown name returns false and leaves the reader untouched. A matched name always
        // consumes one value and returns true, even when that value is null.
        switch (paramString) {
            default:
                return false;
            case "ad_id":
                ((AdItem) paramObject).adId = (Long) ReaderAdapters.getAdapter(Long.class).read(paramJsonReader);
                return true;
            case "advertiser_id":
                ((AdItem) paramObject).advertiser = (Long) ReaderAdapters.getAdapter(Long.class).read(paramJsonReader);
                return true;
            case "content_type":
                ((AdItem) paramObject).contentType = (Long) ReaderAdapters.getAdapter(Long.class).read(paramJsonReader);
                return true;
            case "pricing":
                ((AdItem) paramObject).pricing = (Integer) ReaderAdapters.getAdapter(Integer.class).read(paramJsonReader);
                return true;
            // This key breaks out to the shared read below. Any new case must return rather than
            // break, or it would overwrite creativeId.
            case "creative_id":
                break;
        }
        ((AdItem) paramObject).creativeId = (Long) ReaderAdapters.getAdapter(Long.class).read(paramJsonReader);
        return true;
    }
}
