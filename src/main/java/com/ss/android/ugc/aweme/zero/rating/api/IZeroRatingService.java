/*
 * Declares two lifecycle calls; the shown implementation ignores start until init has run.
 */
package com.ss.android.ugc.aweme.zero.rating.api;

public interface IZeroRatingService {
    void init();

    void start();
}
