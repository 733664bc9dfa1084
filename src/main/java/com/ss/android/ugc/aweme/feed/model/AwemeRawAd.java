/*
 * Holds an ad feed item's raw ad fields as public members, with two nested Serializable holders,
 * so the whole object serializes together. creativeId is boxed and may be null, while the nested
 * ints default to 0.
 */
package com.ss.android.ugc.aweme.feed.model;

import java.io.Serializable;

/**
 * The ad data carried by an ad feed item ("raw_ad_data").
 */
public class AwemeRawAd implements Serializable {
    public String phoneNumber;
    public Long creativeId;
    public String logExtra;
    public AboutThisAdInfo aboutThisAdInfo;
    public FakeAuthor fakeAuthor;

    /**
     * The "about this ad" entry; contentType 0 means there is nothing to show.
     */
    public static class AboutThisAdInfo implements Serializable {
        public int contentType;
    }

    public static class FakeAuthor implements Serializable {
        public int fakeAuthorVersion;
    }
}
