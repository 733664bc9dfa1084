package com.ss.android.ugc.aweme.minilite.homepage.profile.network;

import app.core.JsonField;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;

/**
 * Both cursors also accept the older max_time and min_time keys. hasMore is an int, not a boolean.
 */
public final class OtherProfileFeedItemList {
	@JsonField(value = "max_cursor", alternate = "max_time")
	public long maxCursor;
	@JsonField("has_more")
	public int hasMore;
	@JsonField(value = "min_cursor", alternate = "min_time")
	public long minCursor;
	@JsonField("rid")
	public String requestId;
	@JsonField("aweme_list")
	public List<? extends Aweme> awemeList;
	@JsonField("cursor")
	public long cursor;
}
