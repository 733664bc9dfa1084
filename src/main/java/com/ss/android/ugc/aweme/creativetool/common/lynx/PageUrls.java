/*
 * Holds a configurable music page URL, read from JSON as "music_page", and builds the full music
 * page link by appending a fixed query string to it. An empty URL is replaced by
 * DefaultPageUrls.INSTANCE.musicPage when the link is built.
 */
package com.ss.android.ugc.aweme.creativetool.common.lynx;

import X.ArrayUtils;
import X.DefaultPageUrls;
import X.EnterCount;
import X.EnterCountTracker;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class PageUrls {
    @SerializedName(value = "music_page")
    public final String musicPage;

    public PageUrls() {
        // The empty default makes buildUrl use the fallback URL.
        this("");
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("PageUrls:%s", this.musicPage);
    }

    // Bits of i4 select the default shoot way, max cut duration and cut flag.
    public static String buildUrl(PageUrls pageUrls, String str, int i, String str2, int i2, int i3, int i4) {
        String str3 = (i4 & 4) != 0 ? "" : str2;
        int i5 = (i4 & 8) != 0 ? 15 : i2;
        int i6 = (i4 & 32) != 0 ? 1 : i3;
        EnterCountTracker tracker = EnterCountTracker.INSTANCE;
        // The suffix starts with "&" and is joined to the base URL with nothing in between.
        // Example: i=2, str="abc", i6=1, i5=15, str3="" gives
        // "&current_page=2&creation_id=abc&enable_cut_music=1&max_cut_duration=15&shoot_way=&ms_opt=0&enter_cnt="
        // followed by the current value of EnterCount.COUNTER.
        String str4 = "&current_page=" + i + "&creation_id=" + str + "&enable_cut_music=" + i6 +
                "&max_cut_duration=" + i5 + "&shoot_way=" + str3 + "&ms_opt=0&enter_cnt=" + EnterCount.COUNTER.get();
        StringBuilder sb = new StringBuilder();
        String str5 = pageUrls.musicPage;
        // musicPage must not be null here, since length() is called on it.
        if (str5.length() == 0) {
            str5 = DefaultPageUrls.INSTANCE.musicPage;
        }
        sb.append(str5);
        sb.append(str4);
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageUrls)) {
            return false;
        }
        return ArrayUtils.contentEquals(new Object[]{((PageUrls) obj).musicPage}, new Object[]{this.musicPage});
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.musicPage);
    }

    public PageUrls(String str) {
        this.musicPage = str;
    }
}
