/*
 * Forwards lifecycle events to the AppStateCallback: resume reports foreground, stop reports
 * background, and every other event is ignored.
 */
package com.ss.android.ugc.tiktok.pns.timer.observer;

import X.AppStateCallback;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class AppLifeCycleObserver implements DefaultLifecycleObserver {
    public final AppStateCallback callback;

    public AppLifeCycleObserver(AppStateCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onCreate(LifecycleOwner owner) { }
    
    @Override
    public void onStart(LifecycleOwner owner) { }
    
    @Override
    public final void onResume(LifecycleOwner owner) {
        // Resume, not start, signals foreground, so each resume calls onForeground again, even
        // after a pause with no stop.
        this.callback.onForeground();
    }
    
    @Override
    public void onPause(LifecycleOwner owner) { }
    
    @Override
    public final void onStop(LifecycleOwner owner) {
        // Stop, not pause, signals background, so a pause followed by a resume sends no background
        // call.
        this.callback.onBackground();
    }
    
    @Override
    public void onDestroy(LifecycleOwner owner) { }
}
