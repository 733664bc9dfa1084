/*
 * Starts audio focus handling on a shared worker thread and keeps per-player ducking and volume
 * settings. initialize must run first: it fixes the owner and reads the feature flags that set the
 * static enabled switch. requestFocus does nothing while enabled is false. requestFocus builds the
 * worker's handler thread once, then queues a focus request carrying this manager, its listener
 * and a main-looper handler.
 */
package app.core;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import handler.AsyncTraceHandler;

public final class AudioFocusManager {
    /**
     * Static, so the latest initialize call on any instance decides it for every manager.
     */
    public static boolean enabled;
    public boolean started;
    public boolean useVolumeDucking;
    public boolean focusRequested;
    public boolean configured;
    public FocusOwner owner;
    /**
     * -1 marks "no saved volume"; requestFocus sets both volume fields back to it.
     */
    public float originalVolume = -1.0f;
    public float targetVolume = -1.0f;
    public float volumeScale = 1.0f;
    /**
     * Comes from a lazy holder, so every manager shares one worker and its focus handler.
     */
    public final FeedStateHolder focusWorker = (FeedStateHolder) FeedStateHolder.INSTANCE3.getValue();
    public final AudioFocusState focusState = new AudioFocusState();
    public final AsyncTraceHandler mainHandler;
    public final SlideStateHandler focusListener;

    public AudioFocusManager() {
        new WeakReference<>(this.focusState);
        this.mainHandler = new AsyncTraceHandler(Looper.getMainLooper());
        this.focusListener = new SlideStateHandler(this);
    }

    public final void requestFocus() {
        if (enabled && !this.started) {
            FeedStateHolder feedStateHolder = this.focusWorker;
            SlideStateHandler slideStateHandler = this.focusListener;
            AsyncTraceHandler asyncTraceHandler = this.mainHandler;
            // The thread is created only once per shared worker; later requests reuse its looper.
            if (feedStateHolder.focusHandler == null) {
                HandlerThread handlerThread = new HandlerThread("SimAudioFocusManager");
                handlerThread.start();
                feedStateHolder.focusHandler = new AudioFocusHandler(feedStateHolder, handlerThread.getLooper());
            }
            Message obtain = Message.obtain();
            obtain.what = 2;
            obtain.obj = new FocusRequest(2, this, slideStateHandler, asyncTraceHandler);
            feedStateHolder.focusHandler.sendMessage(obtain);
            this.focusRequested = false;
            this.originalVolume = -1.0f;
            this.targetVolume = -1.0f;
        }
    }

    public final void initialize(FocusOwner volumeAdjustable) {
        // Only the first owner is kept. Later calls leave the owner and the flags as read the
        // first time.
        if (this.owner == null) {
            this.owner = volumeAdjustable;
            this.useVolumeDucking = (Boolean) PlayerFeatureFlags.VOLUME_DUCKING.getValue();
            this.volumeScale = ((Number) PlayerFeatureFlags.VOLUME_SCALE.getValue()).floatValue();
            // enabled becomes true only when both the feature flag and platform support hold.
            enabled = ((Boolean) PlayerFeatureFlags.AUDIO_FOCUS.getValue()).booleanValue() ? PlayerConfigDelegate.INSTANCE.supportsAudioFocus() : false;
            if ((Boolean) PlayerFeatureFlags.AUDIO_FOCUS.getValue() && !this.configured) {
                this.configured = true;
            }
        }
    }
}
