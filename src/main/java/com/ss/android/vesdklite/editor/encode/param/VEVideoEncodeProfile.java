/*
 * A single-constant enum; ENCODE_PROFILE_UNKNOWN has ordinal 0, the only value stored.
 */
package com.ss.android.vesdklite.editor.encode.param;

/**
 * Codec profile of the video encoder; the ordinal is what the encode settings store.
 */
public enum VEVideoEncodeProfile {
    ENCODE_PROFILE_UNKNOWN
}
