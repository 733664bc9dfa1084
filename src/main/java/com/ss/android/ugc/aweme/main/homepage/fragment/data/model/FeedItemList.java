/*
 * A Gson model of one feed page. Server fields and camelCase-keyed flags such as isFromLocalCache,
 * appendCache and replaceFake are all bound through @SerializedName, so a key renamed on either
 * side silently leaves its field at the default. Splitting has no fields, so any JSON under
 * next_splitting is skipped.
 */
package com.ss.android.ugc.aweme.main.homepage.fragment.data.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Extra;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;
import java.util.Map;

/**
 * A full-app feed page (the home feed's response): the fields its gson-opt reader fills, under the reader's JSON keys
 * (min_time / max_time are alternates of min_cursor / max_cursor, as in the reader). Items are the build's Aweme.
 */
public class FeedItemList {
    /**
     * Object-typed values get Gson's default mapping: nested maps, lists, strings, booleans, and
     * doubles for every number, so 3 arrives as 3.0.
     */
    @SerializedName("dns_result")
    public Map<String, Object> dnsResult;
    @SerializedName("cursor")
    public long cursor;
    @SerializedName("extra")
    public Extra extra;
    /**
     * Gson reads max_cursor, or max_time when only that key is present. If both keys appear, the
     * one later in the JSON wins.
     */
    @SerializedName(value = "max_cursor", alternate = "max_time")
    public long maxCursor;
    @SerializedName("invalid_item_text")
    public String invalidItemText;
    @SerializedName("invalid_item_count")
    public int invalidItemCount;
    /**
     * These flags are ints, so they must arrive as JSON numbers. A JSON true or false under these
     * keys makes Gson fail the whole parse.
     */
    @SerializedName("is_hiding_invalid_item")
    public int hidingInvalidItem;
    @SerializedName("error_code")
    public int error_code;
    @SerializedName("status_msg")
    public String status_msg;
    /**
     * Absent keys leave numeric fields at 0 and object fields null. Null-check lists such as items
     * and invalidItemIdList before iterating them.
     */
    @SerializedName("status_code")
    public int status_code;
    @SerializedName("exchange_rsp")
    public String msdkAdm;
    @SerializedName("level")
    public int level;
    @SerializedName("is_clear_invalid_item")
    public int isClearInvalidItem;
    @SerializedName("awemeid_2_winnerid")
    public Map<String, String> aid2WinnerId;
    @SerializedName("lite_filter_reasons")
    public Map<String, String> filterReason;
    @SerializedName("invalid_item_id_list")
    public List<String> invalidItemIdList;
    @SerializedName("has_more")
    public int hasMore;
    @SerializedName("rid")
    public String requestId;
    /**
     * Typed as a raw list of Object, so its elements arrive as Gson's generic maps, lists and
     * primitives, not as model objects.
     */
    @SerializedName("data")
    public List<Object> data;
    @SerializedName("log_pb")
    public LogPbBean logPb;
    /**
     * Each entry is parsed through Aweme's own mappings; an absent aweme_list leaves items null,
     * not empty.
     */
    @SerializedName("aweme_list")
    public List<Aweme> items;
    @SerializedName("localExtra")
    public Map<String, String> localExtra;
    @SerializedName("fetchType")
    public int fetchType;
    /**
     * Uses the same alternate rule as maxCursor: min_cursor is preferred, min_time is used alone,
     * and the later key wins when both are present.
     */
    @SerializedName(value = "min_cursor", alternate = "min_time")
    public long minCursor;
    @SerializedName("refresh_clear")
    public int refreshClear;
    @SerializedName("firstFeedType")
    public int firstFeedType;
    @SerializedName("block_code")
    public int blockCode;
    @SerializedName("backtrace")
    public String backtrace;
    @SerializedName("has_more_up")
    public int hasMoreUp;
    @SerializedName("isFromUnusedFeed")
    public boolean isFromUnusedFeed;
    @SerializedName("isFromLocalCache")
    public boolean isFromLocalCache;
    @SerializedName("isFromChunk")
    public boolean isFromChunk;
    @SerializedName("requestForAds")
    public boolean requestForAds;
    @SerializedName("appendPreChunk")
    public boolean appendPreChunk;
    @SerializedName("appendCache")
    public boolean appendCache;
    @SerializedName("replaceFake")
    public boolean replaceFake;
    @SerializedName("next_splitting")
    public Splitting nextSplitting;
    @SerializedName("ace_reason_code")
    public int aceReasonCode;
    @SerializedName("is_replace")
    public int isReplace;

    /**
     * The next page's splitting info ("next_splitting"): no reader looks inside it.
     */
    public static class Splitting {
    }
}
