/*
 * Declares the entry's checks, a show call taking a panel source string, and a subscribe and
 * unsubscribe pair for click events that callers balance.
 */
package com.ss.android.ugc.aweme.compliance.api.services.whythisvideo;

/**
 * The "why this video" entry of the For You page (WhyThisVideoService).
 */
public interface IWhyThisVideoService {
    void showWhyThisVideo(String panelSource);

    boolean isEnhancedLiteEnabled();

    boolean canShowWhyThisVideo();

    void subscribeClickEvents();

    void unsubscribeClickEvents();
}
