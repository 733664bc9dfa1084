/*
 * Serializable holder for one boolean that Gson fills from the "user_upvoted" key; an absent key
 * leaves it false.
 */
package com.ss.android.ugc.aweme.minilite.feed.model.repost;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpvoteInfo implements Serializable {

    @SerializedName("user_upvoted")
    public boolean isUserUpvoted;
}
