/*
 * Gson holder for three integer player settings; fields absent from the JSON stay 0.
 */
package com.talnenia.musically.go.player;

import com.google.gson.annotations.SerializedName;

public class PlayerTypeAbConfig {

    @SerializedName("player_type")
    public int playerType;

    @SerializedName("bytevc1_decode_type")
    public int bytevc1DecodeType;

    @SerializedName("h264_decode_type")
    public int h264DecodeType;

}
