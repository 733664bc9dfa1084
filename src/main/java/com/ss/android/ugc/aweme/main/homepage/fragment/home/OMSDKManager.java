/*
 * Reports page changes for an ad on the For You tab to open measurement and to the ad photo mode
 * service. reportAdPageChange is the only path that does this. It returns early unless the switch
 * was on at construction, the FORYOU page implements VideoTabCapable, and its current item is an
 * ad. It then sends video holders to the IOMSDKManager together with their video view, and photo
 * mode holders to the photo mode service. The lifecycle callbacks are all empty.
 */
package com.ss.android.ugc.aweme.main.homepage.fragment.home;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import X.PageHost;
import X.OpenMeasurementManager;
import X.ContextHolder;
import X.VideoTab;
import X.TabManager;
import X.VideoTabCapable;
import X.OmsdkSwitch;
import X.ServiceLocator;
import kotlin.Lazy;
import kotlin.LazyKt;

import android.content.Context;

import com.bytedance.ies.ugc.aweme.rich.open_measurement_api.api.IOMSDKManager;
import com.ss.android.ugc.aweme.ad.feed.photomode.IAdPhotoModeService;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.main.homepage.viewholder.BaseViewHolder;
import com.ss.android.ugc.aweme.main.homepage.viewholder.VideoViewHolder;
import com.ss.android.ugc.aweme.main.homepage.viewholder.photomode.PhotoModeViewHolder;

public final class OMSDKManager implements DefaultLifecycleObserver {
    public final TabManager pageManager;
    /**
     * Read once in the constructor, so a later change to OmsdkSwitch does not affect a manager
     * that already exists.
     */
    public final boolean omsdkEnabled;
    public final Lazy photoModeService;

    public OMSDKManager(TabManager pageManager){
        super();
        this.pageManager=pageManager;
        this.omsdkEnabled= OmsdkSwitch.isEnabled();
        // The service is resolved only on the first getPhotoModeService call.
        this.photoModeService = LazyKt.lazy(ServiceLocator.get(760));
    }

    public final IAdPhotoModeService getPhotoModeService(){
        return (IAdPhotoModeService)photoModeService.getValue();
    }

    public final void reportAdPageChange(boolean isSelected){
        if (!omsdkEnabled)return;
        PageHost videoTab = pageManager!=null?pageManager.getPage("FORYOU"):null;
        // The page is cast to VideoTab after this check, so a FORYOU page that reaches this point
        // has to be a VideoTab as well.
        if (videoTab instanceof VideoTabCapable){
            VideoTab tab=(VideoTab)videoTab;
            if (tab!=null){
                Aweme curAweme = tab.getCurrentAweme();
                if (curAweme!=null&&curAweme.isAd()){
                    BaseViewHolder viewHolder=tab.getCurrentViewHolder(false);
                    if (viewHolder instanceof VideoViewHolder){
                        // The video path needs the manager's context holder, that holder's context
                        // and the shared IOMSDKManager; if any of them is null, the report is
                        // dropped without an error.
                        Context context;
                        if (pageManager!=null){
                            ContextHolder liteContext=pageManager.liteContext;
                            if (liteContext!=null){
                                context=liteContext.getContext();
                                if (context!=null){
                                    IOMSDKManager mann=OpenMeasurementManager.getManager();
                                    if (mann!=null){
                                        mann.onPageChange(curAweme, context, ((VideoViewHolder)viewHolder).getVideoView(), isSelected);
                                    }
                                }
                            }
                        }
                    }else if (viewHolder instanceof PhotoModeViewHolder){
                        // Photo mode items are reported only on selection, with the current time
                        // in milliseconds; deselection sends nothing.
                        if (isSelected){
                            getPhotoModeService().onPageSelected(System.currentTimeMillis(), null, false);
                        }
                    }
                }
            }
        }
    }

    @Override public void onCreate(LifecycleOwner owner) {

    }

    @Override public void onStart(LifecycleOwner owner) {

    }

    @Override public void onResume(LifecycleOwner owner) {

    }

    @Override public void onPause(LifecycleOwner owner) {

    }

    @Override public void onStop(LifecycleOwner owner) {

    }

    @Override public void onDestroy(LifecycleOwner owner) {

    }
}
