/*
 * Fills an AdItem from JSON one key at a time. newInstance supplies the empty target, and
 * readField maps each recognised key to a field, reading the value with the adapter that the
 * shared provider returns for that field's type. Keys it does not recognise get false, and their
 * value is left unread on the reader.
 */
package com.ss.android.ugc.aweme.gsonopt;

import app.core.GsonAdapterProvider;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import com.ss.android.ugc.aweme.feed.cache.repository.AdItem;

public class OptJsonAdapterFor$com$ss$android$ugc$aweme$feed$cache$repository$AdItem extends BaseAdapter {

    public OptJsonAdapterFor$com$ss$android$ugc$aweme$feed$cache$repository$AdItem(GsonAdapterProvider paramGsonAdapterProvider) {
        super(paramGsonAdapterProvider);
    }

    @Override
    public final Object newInstance() {
        return new AdItem();
    }

    @Override
    public final boolean readField(String paramString, Object paramObject, JsonReader paramJsonReader) throws IOException {
        switch (paramString) {
            default:
                // Returns before any read, so the reader still sits on this key's value.
                return false;
            // The numeric fields here take the read value with no null check, so a JSON null
            // clears them to null.
            case "ad_id":
                ((AdItem) paramObject).adId = (Long) provider.getAdapter(Long.class).read(paramJsonReader);
                return true;
            case "advertiser_id":
                ((AdItem) paramObject).advertiser = (Long) provider.getAdapter(Long.class).read(paramJsonReader);
                return true;
            case "content_type":
                ((AdItem) paramObject).contentType = (Long) provider.getAdapter(Long.class).read(paramJsonReader);
                return true;
            case "pricing":
                ((AdItem) paramObject).pricing = (Integer) provider.getAdapter(Integer.class).read(paramJsonReader);
                return true;
            // Breaks out to the assignment after the switch instead of assigning here, which has
            // the same effect as the other cases.
            case "creative_id":
                break;
        }
        ((AdItem) paramObject).creativeId = (Long) provider.getAdapter(Long.class).read(paramJsonReader);
        return true;
    }
}
