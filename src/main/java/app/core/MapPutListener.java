/*
 * On each put, records the pair in StringCache.entries reversed, keyed by the value and mapping to
 * the key.
 */
package app.core;

public final class MapPutListener implements StringMapListener {
    @Override
    public void onPut(String k, String v) {
        StringCache.entries.put(v, k);
    }
}
