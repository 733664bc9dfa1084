/*
 * Gson model for one page of items from OtherProfileFeedApi: cursors, an int has_more flag, a
 * request id and the item list.
 */
package com.ss.android.ugc.aweme.minilite.homepage.profile.network;

import com.google.gson.annotations.SerializedName;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;

public final class OtherProfileFeedItemList {
	/**
	 * Gson also accepts "max_time" here, just as min_cursor accepts "min_time". If both names
	 * appear, the last one read wins.
	 */
	@SerializedName(value = "max_cursor", alternate = "max_time")
	public long maxCursor;
	@SerializedName("has_more")
	public int hasMore;
	@SerializedName(value = "min_cursor", alternate = "min_time")
	public long minCursor;
	@SerializedName("rid")
	public String requestId;
	@SerializedName("aweme_list")
	public List<? extends Aweme> awemeList;
	@SerializedName("cursor")
	public long cursor;
}
