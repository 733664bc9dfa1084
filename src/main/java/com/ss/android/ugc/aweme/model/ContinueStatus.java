/*
 * Lists the ways a series can be continued, each with an int code equal to its JSON string, and
 * builds a lookup map from code to constant once, when the class loads.
 */
package com.ss.android.ugc.aweme.model;

import shared.ContinueStatusCompanion;
import com.google.gson.annotations.SerializedName;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public enum ContinueStatus {
    @SerializedName("0")
    UNKNOWN(0),
    @SerializedName("1")
    START_WATCHING(1),
    @SerializedName("2")
    CONTINUE_WATCHING(2),
    @SerializedName("3")
    NEXT_VIDEO(3),
    @SerializedName("4")
    SERIES_COMPLETED(4);


    public static final Map<Integer, ContinueStatus> map;

    public static final ContinueStatusCompanion Companion = new ContinueStatusCompanion();

    static {

        ContinueStatus[] continueStatusArr = values();
        int capacity = MapsKt.mapCapacity(continueStatusArr.length);
        // Capacity never drops below 16, the default size of a LinkedHashMap.
        if (capacity < 16) capacity = 16;
        LinkedHashMap<Integer, ContinueStatus> linkedHashMap = new LinkedHashMap<>(capacity);
        for (ContinueStatus continueStatus : continueStatusArr) {
            // Codes are distinct, so each constant gets its own entry, and the LinkedHashMap keeps
            // declaration order.
            linkedHashMap.put(Integer.valueOf(continueStatus.code), continueStatus);
        }
        map = linkedHashMap;
    }

    public final int code;

    ContinueStatus(int code) {
        this.code = code;
    }

}
