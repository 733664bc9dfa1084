package com.talnenia.musically.go.player;

import app.core.JsonField;

/**
 * Each int field stays 0 unless the parser sets it.
 */
public class PlayerTypeAbConfig {

    @JsonField("player_type")
    public int playerType;

    @JsonField("bytevc1_decode_type")
    public int bytevc1DecodeType;

    @JsonField("h264_decode_type")
    public int h264DecodeType;

}
