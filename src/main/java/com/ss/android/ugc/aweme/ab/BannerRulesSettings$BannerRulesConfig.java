/*
 * Holds a list of URL path fragments from the "black_list" JSON key, and compares, hashes and
 * prints instances by that list alone.
 */
package com.ss.android.ugc.aweme.ab;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class BannerRulesSettings$BannerRulesConfig {

    @SerializedName("black_list")
    public final List<String> blackList;

    /**
     * With no argument the list holds four fragments: "/magic/", "/activity/",
     * "/tiktok_activities/" and "/campaign". Only the last has no trailing slash.
     */
    public BannerRulesSettings$BannerRulesConfig() {
        this(ArrayUtils.asList(new String[] {
            "/magic/", "/activity/", "/tiktok_activities/", "/campaign"
        }));
    }

    public BannerRulesSettings$BannerRulesConfig(List<String> blackList) {
        this.blackList = blackList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof BannerRulesSettings$BannerRulesConfig)) {
            return false;
        }
        // The same local is used first for the other object's list and then for this one's, so the
        // two arrays compare other against this.
        List<String> list = ((BannerRulesSettings$BannerRulesConfig)obj).blackList;
        Object[] otherValues = {
            list
        };
        list = blackList;
        Object[] values = {
            list
        };
        return ArrayUtils.arrayEquals(otherValues, values);
    }

    @Override
    public final int hashCode() {
        // The array is hashed as a one-element array, not the list's own hash, so equal lists give
        // equal hashes here as in equals.
        Object[] values = {
            blackList
        };
        return Objects.hash(values);
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("BannerRulesSettings$BannerRulesConfig:%s", new Object[] {
            blackList
        });
    }
}
