/*
 * A Gson model with one field; being Serializable, it can travel inside a Bundle or Intent.
 */
package com.ss.android.ugc.aweme.minilite.base.share;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * How an item is shared ("share_info").
 */
public class ShareInfo implements Serializable {
    @SerializedName("share_url")
    public String shareUrl;
}
