/*
 * Gson-mapped body of one feed response. It holds paging values (has_more, cursor, and max and min
 * cursors), the request id, status and error codes, the item list and the log_pb block, with plain
 * getters and setters over public fields.
 */
package com.ss.android.ugc.aweme.minilite.feed.data.bean;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FeedItemList {

    /**
     * Read as an int exactly as sent, not as a boolean.
     */
    @SerializedName("has_more")
    public int hasMore;
    @SerializedName("cursor")
    public long cursor;

    /**
     * Gson fills these from either the primary key or the alternate key when reading, and writes
     * only the primary key.
     */
    @SerializedName(value = "max_cursor", alternate = "max_time")
    public long maxCursor;
    @SerializedName(value = "min_cursor", alternate = "min_time")
    public long minCursor;

    /**
     * Request id taken from the "rid" key.
     */
    @SerializedName("rid")
    public String requestId;
    @SerializedName("status_code")
    public int status_code;
    @SerializedName("status_msg")
    public String status_msg;
    @SerializedName("error_code")
    public int error_code;
    /**
     * Stays null when the key is absent from the response.
     */
    @SerializedName("aweme_list")
    public List<Aweme> items;

    @SerializedName("log_pb")
    public LogPbBean logPb;

    /**
     * Returns the same list as getItems, so setItems changes what both getters return.
     */
    public List<Aweme> getAwemeList() {
        return items;
    }

    public long getCursor() {
        return cursor;
    }

    public int getError_code() {
        return error_code;
    }

    public int getHasMore() {
        return hasMore;
    }

    public List<Aweme> getItems() {
        return items;
    }

    public LogPbBean getLogPb() {
        return logPb;
    }

    public long getMaxCursor() {
        return maxCursor;
    }

    public long getMinCursor() {
        return minCursor;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getStatus_code() {
        return status_code;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public void setItems(List<Aweme> items) {
        this.items = items;
    }

    public void setLogPb(LogPbBean logPb) {
        this.logPb = logPb;
    }

    public void setMaxCursor(long maxCursor) {
        this.maxCursor = maxCursor;
    }

    public void setMinCursor(long minCursor) {
        this.minCursor = minCursor;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }
}
