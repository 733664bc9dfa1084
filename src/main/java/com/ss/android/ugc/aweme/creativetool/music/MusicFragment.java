/*
 * Fragment that shows a LynxView music page built from launch parameters passed in its arguments.
 * onCreate reads those parameters, or finishes the page when they are missing, and registers with
 * MusicSessionRegistry and EventHub. onActivityCreated builds the page URL from remote settings
 * and the parameters, loads it, and observes two view models. Later lifecycle calls keep the
 * optional MusicPlayer and the page in step by pausing and resuming both, and EventHub listeners
 * subscribed in onStart and onCreate are removed in onStop and onDestroy.
 */
package com.ss.android.ugc.aweme.creativetool.music;

import app.layout.BackPressedEvent;
import app.layout.CreationSource;
import app.layout.CreationType;
import app.layout.DefaultPageUrls;
import app.layout.DependencyFactory;
import app.layout.DeviceUtils;
import app.layout.EventHub;
import app.layout.EventTracker;
import app.layout.LoadCounter;
import app.layout.LoadStats;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.layout.LynxView;
import app.layout.MusicEventReceiver;
import app.layout.MusicListener;
import app.layout.MusicPlayer;
import app.layout.MusicSessionRegistry;
import app.layout.PageType;
import app.layout.PauseEvent;
import app.layout.ResourceArray;
import app.layout.ResumeEvent;
import app.layout.UrlBuilder;

import app.observer.LiveObserver;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.ies.abmock.SettingsManager;
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.common.lynx.PageUrls;
import com.ss.android.ugc.aweme.creativetool.model.AVBaseMobParams;
import com.ss.android.ugc.aweme.creativetool.model.AVMusic;
import com.ss.android.ugc.aweme.creativetool.model.MusicTrimInfo;
import com.tiktok.lite.go.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MusicFragment extends CreationFragment {
    public MusicLaunchParams launchParams;
    public MusicPlayer musicPlayer;
    public long startTime;
    public long createTime;
    /**
     * 1 when there is no Context or DeviceUtils.isSupported is false, 0 otherwise: a supported
     * device gives 1 ^ 1 = 0.
     */
    public int disabledFlag;
    /**
     * When true, onBackPressed hands back presses to the page instead of the host.
     */
    public boolean backPending;
    public LynxView lynxView;
    public final Map<Integer, View> viewCache;
    public final Lazy lazyPageViewModel;
    public final Lazy lazyTrimViewModel;
    /**
     * -1 means no duration was passed in the arguments.
     */
    public int selectDuration;
    /**
     * Each MusicListener is bound to this fragment with its own selector number; they are kept as
     * fields so the same instances can be unsubscribed later.
     */
    public final MusicListener backFromMusicListener;
    public final MusicListener invokeCutPageListener;
    public final MusicListener playAudioListener;
    public final MusicListener stopAudioListener;
    public final MusicListener loadedListener;
    public final MusicEventReceiver musicEventListener;

    static {
        // Referencing an enum constant initializes CreationSource whenever this class is
        // initialized.
        CreationSource.Music.name();
    }

    public MusicFragment() {
        super(R.layout.li);
        this.viewCache = new LinkedHashMap();
        PageType Page = PageType.Page;

        // Both view models are created on first getValue, which onActivityCreated triggers.
        this.lazyPageViewModel = LazyKt.lazy(new DependencyFactory(this, Page, 84));
        this.lazyTrimViewModel = LazyKt.lazy(new DependencyFactory(this, Page, 85));
        this.selectDuration = -1;
        this.backFromMusicListener = new MusicListener(this, 0);
        this.invokeCutPageListener = new MusicListener(this, 3);
        this.playAudioListener = new MusicListener(this, 2);
        this.stopAudioListener = new MusicListener(this, 4);
        this.loadedListener = new MusicListener(this, 1);
        this.musicEventListener = new MusicEventReceiver(this);
    }

    @Override // com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
    public final boolean onBackPressed() {
        // Returning true marks the press as consumed after a BackPressedEvent is sent to the page;
        // false leaves the press to the caller.
        if (this.backPending) {
            LynxView lynxView = this.lynxView;
            BackPressedEvent backPressedEvent = new BackPressedEvent();
            lynxView.sendEvent(backPressedEvent);
            return true;
        }
        return false;
    }

    @Override // com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
    public final CreationType getPageType() {
        return CreationType.Music;
    }

    @Override // com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
    public final void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override // com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
    public final View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = (View) map.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View mView = this.mView;
        if (mView == null || (view = mView.findViewById(i)) == null) {
            return null;
        }
        map.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        PageUrls pageUrls;
        super.onActivityCreated(bundle);
        View rootView = this.rootView;
        this.lynxView = (LynxView) rootView.findViewById(R.id.vo);

        LoadStats.instance.getClass();
        // The load counter and startTime are updated before any early return, so they also count a
        // launch that loads nothing.
        LoadCounter.count.incrementAndGet();
        this.startTime = System.currentTimeMillis();
        try {
            // Any exception or a null setting falls back to DefaultPageUrls.DEFAULT, so the URL
            // builder always gets a source.
            SettingsManager.getInstance().getClass();
            pageUrls = (PageUrls) SettingsManager.getValue(PageUrls.class, "tiktok_ultra_lite_creative_tool_settings");
            if (pageUrls == null) {
                pageUrls = DefaultPageUrls.DEFAULT;
            }
        } catch (Throwable e) {
            pageUrls = DefaultPageUrls.DEFAULT;
        }
        MusicLaunchParams musicLaunchParams = this.launchParams;
        // launchParams stays null when onCreate found none in the arguments; then nothing is
        // loaded and no observers are registered.
        if (musicLaunchParams == null) {
            return;
        }
        String creationId = musicLaunchParams.creationId;
        int currentPage = musicLaunchParams.currentPage;
        String musicSelectFrom = "";
        AVBaseMobParams mobParams = musicLaunchParams.mobParams;

        String shootWay = musicSelectFrom;

        // shootWay stays an empty string when mobParams or its shootWay is null.
        if (mobParams != null && (musicSelectFrom = mobParams.shootWay) != null) {
            shootWay = musicSelectFrom;
        }
        AVMusic music = this.launchParams.music;
        int maxCutDuration;

        MusicTrimInfo trimInfo;

        // maxCutDuration is 0 when there is no music or no trim info.
        if (music != null && (trimInfo = music.trimInfo) != null) {
            maxCutDuration = trimInfo.maxCutDuration;
        }
        else {
            maxCutDuration = 0;
        }
        String url = PageUrls.buildMusicUrl(pageUrls, creationId, currentPage, shootWay, maxCutDuration, this.launchParams.enableCutMusic, 16);
        // createTime, set in onCreate, goes into the final URL along with the settings-based page
        // URL.
        this.lynxView.load(UrlBuilder.build(this.createTime, url), null, null, null, false);
        // After this registration, three observers are added with this fragment as owner, each
        // LiveObserver bound to it by its own selector number.
        EventTracker.registerFragment(this, null, ResourceArray.get(184));
        ((MusicPageViewModel) this.lazyPageViewModel.getValue()).currentPage.observe(this, new LiveObserver(this, 376));
        ((MusicPageViewModel) this.lazyPageViewModel.getValue()).audioState.observe(this, new LiveObserver(this, 377));
        ((MusicTrimViewModel) this.lazyTrimViewModel.getValue()).trimInfoData.observe(this, new LiveObserver(this, 378));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.createTime = System.currentTimeMillis();
        Context context = getContext();
        // Computed before the arguments are read, so it is set even when the page is finished
        // below.
        this.disabledFlag = (context != null && DeviceUtils.isSupported(context) ? 1 : 0) ^ 1;
        MusicLaunchParams musicLaunchParams = null;
        Bundle mArguments = this.mArguments;
        if (mArguments != null) {
            musicLaunchParams = (MusicLaunchParams) mArguments.getParcelable("key_music_launch_params");
        }
        // instanceof is already false for null, so this reduces to a missing-parameters check;
        // finishing leaves launchParams null.
        if (!(musicLaunchParams instanceof MusicLaunchParams) || musicLaunchParams == null) {
            finishPage(this);
        }
        else {
            this.launchParams = musicLaunchParams;
            BaseBundle mArguments2 = this.mArguments;
            this.selectDuration = mArguments2 != null ? mArguments2.getInt("key_music_select_duration_params", -1) : -1;
            // Registered under creationId; onDestroy unregisters with the same id and listener.
            MusicSessionRegistry.register(this.launchParams.creationId, this.musicEventListener);
        }
        // Subscribed in both branches, matching the unconditional unsubscribe in onDestroy.
        EventHub.subscribe("music_selection_loaded", this.loadedListener);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.lynxView.destroy();
        MusicLaunchParams musicLaunchParams = this.launchParams;
        if (musicLaunchParams != null) {
            // Only parameters accepted in onCreate were registered, so only those are
            // unregistered.
            MusicSessionRegistry.unregister(musicLaunchParams.creationId, this.musicEventListener);
        }
        EventHub.unsubscribe("music_selection_loaded", this.loadedListener);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        HeliosApiHook hook = new HeliosApiHook();
        Object[] objArr = new Object[1];
        objArr[0] = hidden;
        ExtraInfo extraInfo = new ExtraInfo(false, "(Z)V", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOm6Zp7a1SSQ4qxzgvsLp6Smndq+E2FHfXWBqL2anEhA");
        // When the hook intercepts, postInvoke runs with false and the method returns without
        // calling super or touching playback.
        if (hook.preInvoke(10501, "com/ss/android/ugc/aweme/creativetool/music/MusicFragment", "onHiddenChanged", this, objArr, "void", extraInfo).intercept) {
            hook.postInvoke(null, 10501, "com/ss/android/ugc/aweme/creativetool/music/MusicFragment", "onHiddenChanged", this, objArr, extraInfo, false);
            return;
        }
        super.onHiddenChanged(hidden);
        // Hidden: pause the player and the page. Shown: resume both only if mUserVisibleHint is
        // set; otherwise nothing changes.
        if (hidden) {
            MusicPlayer musicPlayer = this.musicPlayer;
            if (musicPlayer != null) {
                musicPlayer.pause();
            }
            this.lynxView.sendEvent(new PauseEvent());
        }
        else if (this.mUserVisibleHint) {
            MusicPlayer musicPlayer2 = this.musicPlayer;
            if (musicPlayer2 != null) {
                musicPlayer2.resume();
            }
            this.lynxView.sendEvent(new ResumeEvent());
        }
        // Reached only on the path that was not intercepted, reported with true.
        hook.postInvoke(null, 10501, "com/ss/android/ugc/aweme/creativetool/music/MusicFragment", "onHiddenChanged", this, objArr, extraInfo, true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses whatever the visibility, while onResume only sends ResumeEvent and does not
        // resume the player.
        MusicPlayer musicPlayer = this.musicPlayer;
        if (musicPlayer != null) {
            musicPlayer.pause();
        }
        this.lynxView.sendEvent(new PauseEvent());
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.mUserVisibleHint) {
            this.lynxView.sendEvent(new ResumeEvent());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The four page listeners are subscribed only while the fragment is user-visible; onStop
        // removes them whatever the visibility was.
        if (this.mUserVisibleHint) {
            EventHub.subscribe("backFromMusic", this.backFromMusicListener);
            EventHub.subscribe("invokeMusicCutPage", this.invokeCutPageListener);
            EventHub.subscribe("playMusicAudio", this.playAudioListener);
            EventHub.subscribe("stopMusicAudioPlay", this.stopAudioListener);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventHub.unsubscribe("backFromMusic", this.backFromMusicListener);
        EventHub.unsubscribe("invokeMusicCutPage", this.invokeCutPageListener);
        EventHub.unsubscribe("playMusicAudio", this.playAudioListener);
        EventHub.unsubscribe("stopMusicAudioPlay", this.stopAudioListener);
    }
}
