/*
 * When any activity is destroyed, this asks the shared MainActivityAgent whether that exact
 * instance is the one it holds, and if so has the agent unregister it. The match is by reference.
 * Destroying a different activity, or an older instance of the same class, leaves the agent's
 * reference alone. Every other lifecycle callback does nothing.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.talnenia.musically.go.mini.MainActivityAgent;

/**
 * Registered by MainActivityAgent while it tracks a MainActivity: when that activity is destroyed,
 * the agent lets go of it.
 */
public final class MainActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityDestroyed(Activity activity) {
        MainActivityAgent agent = MainActivityAgent.getInstance();
        if (agent.activity == activity) {
            agent.unRegisterMainActivity();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
