package app.core;

public final class VidKeyUtils {

    /**
     * Both branches leave the key absent from store.keys. Only the enabled-sink path checks
     * contains first.
     */
    public static void registerKey(String key) {
        final DirectPreferenceStore store = DirectPreferenceStore.INSTANCE;
        var sink = AppStateHolder.get().callbackSink;

        // with an enabled sink the key is only removed when it is present
        if (sink != null && sink.isEnabled()) {
            if (store.keys.contains(key)) store.keys.remove(key);
        } else {
            store.keys.remove(key);
        }
    }

    /**
     * For example, "abc" gives "abc_vid_suffix", and null gives "null_vid_suffix".
     */
    public static String toVidKey(String keyUrl) {
        return keyUrl + "_vid_suffix";
    }
}
