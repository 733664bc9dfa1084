/*
 * Fills a CacheItem from JSON. newInstance gives a blank object, and readField stores each of four
 * known keys into its field, taking each value's adapter from the provider held by the base class.
 */
package com.ss.android.ugc.aweme.gsonopt;

import app.core.GsonAdapterProvider;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import com.ss.android.ugc.aweme.feed.cache.repository.AdItem;
import com.ss.android.ugc.aweme.feed.cache.repository.CacheItem;

public class OptJsonAdapterFor$com$ss$android$ugc$aweme$feed$cache$repository$CacheItem extends BaseAdapter {
    public OptJsonAdapterFor$com$ss$android$ugc$aweme$feed$cache$repository$CacheItem(GsonAdapterProvider provider) {
        super(provider);
    }

    @Override
    public final Object newInstance() {
        return new CacheItem();
    }

    @Override
    public final boolean readField(
            String name,
            Object target,
            JsonReader reader) throws IOException {
        switch (name) {
            case "aweme_id":
                // Values go in as read with no null check, so a JSON null clears the field to
                // null.
                Object value_aid = provider.getAdapter(Long.class).read(reader);
                ((CacheItem) target).aid =
                        (Long) value_aid;
                return true;
            case "item_type":
                Object value_itemType = provider.getAdapter(Integer.class).read(reader);
                ((CacheItem) target).itemType =
                        (Integer) value_itemType;
                return true;
            case "ad_item":
                // The nested object is parsed by whatever adapter the provider holds for AdItem,
                // so its own keys are handled there and not here.
                Object value_adItem = provider.getAdapter(AdItem.class).read(reader);
                ((CacheItem) target).adItem =
                        (AdItem) value_adItem;
                return true;
            case "extra":
                Object value_extra = provider.getAdapter(String.class).read(reader);
                ((CacheItem) target).extra =
                        (String) value_extra;
                return true;
            default:
                // An unknown key leaves its value unread and reports false.
                return false;
        }
    }
}
