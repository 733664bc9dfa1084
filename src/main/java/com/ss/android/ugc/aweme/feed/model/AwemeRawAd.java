package com.ss.android.ugc.aweme.feed.model;

import java.io.Serializable;

/**
 * The ad data carried by an ad feed item ("raw_ad_data").
 */
public class AwemeRawAd implements Serializable {
    public String phoneNumber;
    public Long creativeId;
    public String logExtra;
}
