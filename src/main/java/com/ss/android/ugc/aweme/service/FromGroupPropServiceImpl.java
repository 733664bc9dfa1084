/*
 * Keeps prop values as strings in a ConcurrentHashMap under the PROPS key names, so the getters
 * return what the setters last wrote, from any thread.
 */
package com.ss.android.ugc.aweme.service;

import com.ss.android.ugc.aweme.FromGroupPropService;

import java.util.concurrent.ConcurrentHashMap;

public final class FromGroupPropServiceImpl implements FromGroupPropService {
    /**
     * ConcurrentHashMap throws on a null key or value, which is why setPropValue screens both
     * before touching the map.
     */
    public final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    @Override
    public final String getPropId() {
        return values.get(PROPS.PROP_ID);
    }

    @Override
    public final String getPropName() {
        return values.get(PROPS.PROP_NAME);
    }

    @Override
    public final void setPropAll(String first, String second, String third) {
        // The three writes are separate, so a concurrent reader may see the new id together with
        // the old name.
        setPropValue(PROPS.PROP_ID, first);
        setPropValue(PROPS.PROP_NAME, second);
        setPropValue(PROPS.PROP_SOURCE, third);
    }

    @Override
    public final void setPropValue(String key, String value) {
        // A null value clears the key.
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
