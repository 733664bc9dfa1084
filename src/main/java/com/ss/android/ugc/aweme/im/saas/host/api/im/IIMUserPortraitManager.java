/*
 * A single refreshPortrait call, which takes no arguments and returns nothing.
 */
package com.ss.android.ugc.aweme.im.saas.host.api.im;

/**
 * Keeps the IM user portrait (the user's IM profile tags) up to date.
 */
public interface IIMUserPortraitManager {
    void refreshPortrait();
}
