/*
 * Holds a ContentObserver and a replaceable callback slot for brightness changes. The observer's
 * Handler is bound to the main looper, so onChange always runs on the main thread and forwards to
 * whatever callback is set at that moment, passing the resolver taken at construction.
 */
package app.layout;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.vesdklite.moniter.VELightingImpl;

import common.LiteRuntime;

/**
 * The screen brightness watcher: VELightingImpl registers observer on the "screen_brightness"
 * setting through contentResolver (the SDK runtime's context) and sets callback; each change of
 * the setting is handed to the callback on the main thread.
 */
public class ScreenBrightnessManagerImpl implements ScreenBrightnessManager {
    public final VELightingImpl lighting;
    public final ContentResolver contentResolver;
    /**
     * volatile, so a callback set from another thread is seen by the observer; while it is null,
     * changes are ignored.
     */
    public volatile ScreenBrightnessCallback callback;
    public final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            // Read once into a local, so a reset to null between the check and the call cannot
            // cause a NullPointerException.
            ScreenBrightnessCallback current = callback;
            if (current != null) {
                current.onScreenBrightnessChanged(contentResolver);
            }
        }
    };

    public ScreenBrightnessManagerImpl(VELightingImpl lighting) {
        this.lighting = lighting;
        // The resolver is taken once from the runtime's context at construction; with no context
        // it stays null.
        Context context = LiteRuntime.INSTANCE.env.context;
        this.contentResolver = context != null ? context.getContentResolver() : null;
    }
}
