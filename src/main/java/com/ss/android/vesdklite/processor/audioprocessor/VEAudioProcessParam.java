package com.ss.android.vesdklite.processor.audioprocessor;

/**
 * Per-buffer parameters handed to an audio processor.
 */
public class VEAudioProcessParam {
}
