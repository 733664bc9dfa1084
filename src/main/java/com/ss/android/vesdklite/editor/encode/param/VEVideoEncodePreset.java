/*
 * An enum with a single constant, whose ordinal is therefore always 0.
 */
package com.ss.android.vesdklite.editor.encode.param;

/**
 * Speed preset of the video encoder; the ordinal is what the encode settings store.
 */
public enum VEVideoEncodePreset {
    ENCODE_LEVEL_ULTRAFAST
}
