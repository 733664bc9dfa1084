/*
 * Groups watched-video records under a single videos key. The list is stored by reference and not
 * copied, so changes the caller makes after construction show through getVideos, equals, hashCode
 * and toString.
 */
package com.bytedance.touchpoint.api.model;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class WatchVideoTimeContent {
    @SerializedName("videos")
    public final List<WatchedVideo> videos;

    public WatchVideoTimeContent() {
        // A fresh ArrayList gives no-arg and Gson-created instances an empty, mutable list instead
        // of null.
        this(new ArrayList());
    }

    public WatchVideoTimeContent(List<WatchedVideo> videos) {
        this.videos = videos;
    }

    public final List<WatchedVideo> getVideos() {
        return this.videos;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WatchVideoTimeContent)) {
            return false;
        }
        return ArrayUtils.deepEquals(new Object[]{((WatchVideoTimeContent) obj).videos}, new Object[]{this.videos});
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.videos);
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("WatchVideoTimeContent:%s", this.videos);
    }
}
