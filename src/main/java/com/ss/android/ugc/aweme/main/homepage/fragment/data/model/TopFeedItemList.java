/*
 * A Gson model of the top-feed wrapper. An absent data key leaves data null and code 0, so check
 * both before use.
 */
package com.ss.android.ugc.aweme.main.homepage.fragment.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The top-feed response: code, message and its data, under the JSON keys of its gson-opt reader.
 */
public class TopFeedItemList {
    @SerializedName("data")
    public TopFeedItemListData data;
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
}
