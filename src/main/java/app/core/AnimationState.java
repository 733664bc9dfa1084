/*
 * Shared static state for one tab bar animation: the running animator, target view, lifecycle
 * owner and callback; reset() cancels the animator, detaches the lifecycle observer and nulls
 * every field.
 */
package app.core;

import android.view.ViewPropertyAnimator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AnimationState {
    public static ViewPropertyAnimator animator;
    public static TabBarLayout view;
    public static LifecycleOwner lifecycleOwner;
    public static ViewStateCallback listener;
    /**
     * Created once on first getValue() and then reused, so each reset() removes that same observer
     * instance.
     */
    public static final Lazy lifecycleObserver =
            LazyKt.lazy(new LifecycleCleanerInitializer());

    public static void reset() {
        ViewPropertyAnimator anim = animator;
        if (anim != null) {
            anim.cancel();
        }
        animator = null;

        LifecycleOwner owner = lifecycleOwner;
        if (owner != null) {
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(
                        (LifecycleCleaner) lifecycleObserver.getValue());
            }
        }
        view = null;
        lifecycleOwner = null;
        listener = null;
    }
}
