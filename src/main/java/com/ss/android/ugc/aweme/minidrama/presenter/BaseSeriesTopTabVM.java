/*
 * Base view model for a series top tab that publishes state objects through one EventDispatcher:
 * video items, a UiState and a finished marker. Subclasses supply the limited-free service, the
 * tab id and the reload logic. A watch session is open while watchStartTime is non-null;
 * finishWatching reports its elapsed time and closes it. onCleared drops the dispatcher
 * subscription, the repository and the observer list before the base class clears.
 */
package com.ss.android.ugc.aweme.minidrama.presenter;

import app.layout.BaseViewModel;
import app.layout.ComponentSupplier;
import shared.EventDispatcher;
import shared.FinishedState;
import app.layout.LazyInitC;
import shared.PopUpCallback;
import shared.Subscription;
import shared.TabRepository;
import shared.UiState;
import shared.VideoItem;
import shared.VideoState;
import shared.WatchTimeReporter;

import com.ss.android.ugc.aweme.minidrama.common.component.service.ISeriesLimitedFreeService;
import com.ss.android.ugc.aweme.minidrama.common.component.service.MiniDramaLimitedFreePopUpConfig;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class BaseSeriesTopTabVM extends BaseViewModel {
    public final CopyOnWriteArrayList<Pair<VideoItem, Boolean>> observers = new CopyOnWriteArrayList<>();
    public final EventDispatcher dispatcher = new EventDispatcher(this);
    public boolean enabled = true;
    public boolean ready = true;
    public UiState uiState;
    public Subscription subscription;
    public TabRepository repository;
    public MiniDramaLimitedFreePopUpConfig popUpConfig;
    public boolean popUpEnabled;
    public Long watchStartTime;

    public static void postVideoItem(BaseSeriesTopTabVM vm, VideoItem item) {
        vm.dispatcher.post(item, true);
    }

    public abstract ISeriesLimitedFreeService getLimitedFreeService();

    public abstract String getTabId();

    public abstract void reload();

    /**
     * Elapsed milliseconds are reported only when a start time was set, and the field is then
     * nulled so a second call does not report again; the service finish and the FinishedState post
     * happen either way.
     */
    public final void finishWatching() {
        Long start = this.watchStartTime;
        if (start != null) {
            long startTime = start.longValue();
            WatchTimeReporter.INSTANCE.report(System.currentTimeMillis() - startTime);
            this.watchStartTime = null;
        }

        ISeriesLimitedFreeService service = getLimitedFreeService();
        if (service != null) service.finish();
        this.dispatcher.post(new FinishedState(false), true);
    }

    public final void showPopUp(Function0<Unit> onFinish) {
        MiniDramaLimitedFreePopUpConfig config = this.popUpConfig;
        // Without a config nothing happens and popUpEnabled keeps its value; otherwise the flag is
        // cleared before the service is asked, even when no service is returned.
        if (config == null) return;
        this.popUpEnabled = false;

        LazyInitC onShow = new LazyInitC(this, onFinish, 17);
        ISeriesLimitedFreeService service = getLimitedFreeService();
        if (service != null)
            service.showPopUp(
                    config.popUpImageUrl,
                    new PopUpCallback(this, service, config, onShow),
                    onShow,
                    new ComponentSupplier(this, 228));
    }

    /**
     * Stores a fresh UiState built from ready and then posts that same instance, so uiState
     * matches the state last posted here.
     */
    public final void updateState(VideoState videoState, boolean ready) {
        this.uiState = new UiState(ready);
        this.dispatcher.post(this.uiState, true);
    }

    @Override
    public void onCleared() {
        Subscription subscription = this.subscription;
        if (subscription != null) {
            this.dispatcher.unsubscribe(subscription);
        }

        this.repository = null;
        this.observers.clear();
        super.onCleared();
    }
}
