/*
 * A lazily created singleton, built with double-checked locking on a volatile field. It holds a
 * params map that any caller may replace, a fixed enter-from string, and a class-loader test for
 * activities.
 */
package com.ss.android.ugc.aweme;

import android.app.Activity;

import java.util.Map;

/**
 * The home page service the registry builds for IHomePageService: what the app's screens ask of
 * the home (where a page was entered from, the home's search params, whether an activity needs a
 * split context).
 */
public final class HomePageServiceImpl {
    private static volatile HomePageServiceImpl instance;

    /** Params of the home page that search requests carry as pre_search_id; null until the home sets them. */
    public volatile Map<String, String> homePageParams;

    public static HomePageServiceImpl getInstance() {
        if (instance == null) {
            synchronized (HomePageServiceImpl.class) {
                if (instance == null) {
                    instance = new HomePageServiceImpl();
                }
            }
        }
        return instance;
    }

    /** The mini app's home shows one feed, For You, so pages opened from home are entered from homepage_hot. */
    public String getPageEnterFrom() {
        // A constant: every caller gets the same string, whatever page asks.
        return "homepage_hot";
    }

    /**
     * A host activity, one whose classes ship in the base app rather than in a dynamic-feature
     * split, keeps its plain context: there is no split to install into it.
     */
    public boolean shouldSkipContextWrap(Activity activity) {
        // Example: an activity loaded by the same class loader as this class gives true, and one
        // loaded through another loader gives false. A null activity throws NullPointerException.
        return activity.getClass().getClassLoader() == HomePageServiceImpl.class.getClassLoader();
    }
}
