/*
 * Flags and texts that decide whether an item shows a paid label, an info area and a bottom
 * button, and what these say, with mini drama episode state nested inside.
 */
package com.ss.android.ugc.aweme.feed.model;

import java.io.Serializable;

/**
 * Paid (mini drama / series) state of a feed item, from the item's "paid_content_info".
 */
public class PaidContentInfo implements Serializable {
    public boolean shouldShowPaidLabel;
    public boolean shouldShowInfoArea;
    public boolean shouldShowBottomButton;
    public String displayPrompt;
    public String bottomButtonText;
    public String titlePrefix;
    public String episodeNumber;
    public boolean isPaidCollectionIntro;
    /**
     * Holds the nested episode state, and stays null when it is never set.
     */
    public PaidContentMiniDramaInfo paidContentMiniDramaInfo;
}
