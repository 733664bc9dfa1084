/*
 * Supplies event parameters for the root fragment: the event name depends on the pager's current
 * page, and the extras carry the loading timer's progress and duration as strings.
 */
package app.core;

import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.minilite.homepage.MainRootFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PageInfoProvider implements EventParamProvider {
    public final MainRootFragment fragment;

    public PageInfoProvider(MainRootFragment mainRootFragment) {
        this.fragment = mainRootFragment;
    }

    @Override
    public String getEventName() {
        ViewPager viewPager = this.fragment.viewPager;
        // Page 1 maps to others_homepage; page 0, any other page or a missing pager maps to
        // homepage_hot.
        return (viewPager == null || viewPager.getCurrentItem() != 1) ? "homepage_hot" : "others_homepage";
    }

    @Override
    public Map<String, String> getExtraParams() {
        // LinkedHashMap keeps progress before duration in iteration order.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("loading_progress", String.valueOf(LoadingTimer.getLoadingProgress()));
        linkedHashMap.put("loading_duration", String.valueOf(LoadingTimer.getLoadingDuration()));
        return linkedHashMap;
    }
}
