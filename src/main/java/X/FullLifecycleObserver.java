/*
 * Six no-argument callbacks mirroring the lifecycle events from create to destroy.
 */
package X;

/**
 * Told of each lifecycle event of the component it observes, one method per event
 * (FullLifecycleObserverAdapter forwards the events here).
 */
public interface FullLifecycleObserver {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
