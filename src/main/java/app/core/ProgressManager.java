/*
 * Drives a shared simulated progress value from 0 to 1 over at most 30 seconds and pushes each
 * value to registered listeners. start resumes from the larger of the in-memory fraction and a
 * value saved under current_fraction in a key-value store. It then runs a ValueAnimator whose
 * update and end listeners write fraction, running and animator back here. reset stops the run and
 * clears both values, and adding a listener also registers a network config observer.
 */
package app.core;

import android.animation.ValueAnimator;

import androidx.core.math.MathUtils;

import com.bytedance.keva.Keva;
import com.ss.android.ugc.aweme.minilite.network.api.INetworkObserverService;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ProgressManager {
    /**
     * A copy-on-write list, so update callbacks can iterate while listeners are added from another
     * thread.
     */
    public final CopyOnWriteArrayList<FractionProgressListener> listeners;
    public final Lazy keva$delegate;
    public final NetworkObserver configObserver;
    public volatile float fraction;
    public ValueAnimator animator;
    public volatile boolean running;
    public static final ProgressManager INSTANCE = new ProgressManager();

    public ProgressManager() {
        this.listeners = new CopyOnWriteArrayList<>();
        this.keva$delegate = LazyKt.lazy(new FakerProgressRepoSupplier());
        NetworkConfig config = new NetworkConfig();
        config.application = AppContextManager.application;
        config.listener = new AnimationProgressListener(this);
        this.configObserver = new NetworkObserver(config);
    }

    public final Keva getKeva() {
        return (Keva) this.keva$delegate.getValue();
    }

    public final void addListener(FractionProgressListener listener) {
        INetworkObserverService service;
        // Duplicates are skipped, and a listener added mid-run receives the current fraction at
        // once instead of waiting for the next frame.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
        if (this.running) {
            listener.onProgress(this.fraction);
        }
        service = NetworkObserverHolder.getService();
        service.register(this.configObserver);
    }

    public final void start() {
        if (this.running) {
            return;
        }
        // For example, an in-memory 0.2 and a saved 0.5 give an initial value of 0.5; the saved
        // value is erased once it is consumed.
        float saved = ((Keva) this.keva$delegate.getValue()).getFloat("current_fraction", 0.0f);
        float initial = MathUtils.clamp(Math.max(this.fraction, saved), 0.0f, 1.0f);
        if (saved > 0.0f) {
            ((Keva) this.keva$delegate.getValue()).erase("current_fraction");
        }
        this.fraction = initial;
        // When progress is already complete, listeners get 1 and no animator is started, so
        // running stays false.
        if (initial >= 1.0f) {
            Iterator<FractionProgressListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                FractionProgressListener listener = it.next();
                listener.onProgress(1.0f);
            }
            return;
        }
        this.running = true;
        ValueAnimator newAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        newAnimator.setInterpolator(new AtanInterpolator());
        // Only the remaining part of the 30 second run is animated
        newAnimator.setDuration(30000L - (long) (30000L * initial));
        newAnimator.addUpdateListener(new ProgressUpdateListener(initial, this));
        this.animator = newAnimator;
        newAnimator.addListener(new ProgressAnimatorListener(this));
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.start();
        }
    }

    public final void reset() {
        // Zeroes the state and erases the saved value before canceling, so a later start begins
        // from 0.
        this.running = false;
        this.fraction = 0.0f;
        ((Keva) this.keva$delegate.getValue()).erase("current_fraction");
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.animator = null;
    }
}
