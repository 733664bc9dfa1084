/*
 * A Gson model of one recommendation reason, with an int type and a display text, each bound to
 * its JSON key by SerializedName.
 */
package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One reason a video was recommended: its type (logged by the why-this-video panel) and the text shown for it.
 * GUESS: the JSON names ("type", "text") are said by no file.
 */
public class RecReason implements Serializable {
    /**
     * When the key is missing, the type stays 0.
     */
    @SerializedName("type")
    public int type;
    @SerializedName("text")
    public String text;
}
