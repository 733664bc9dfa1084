/*
 * A Serializable holder for one string that Gson fills from a response through SerializedName.
 */
package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The log_pb block of a response: the impression id that events about its items carry.
 */
public class LogPbBean implements Serializable {
    /**
     * Gson reads the JSON key impr_id into this field, and the field stays null when the key is
     * absent.
     */
    @SerializedName("impr_id")
    public String imprId;
}
