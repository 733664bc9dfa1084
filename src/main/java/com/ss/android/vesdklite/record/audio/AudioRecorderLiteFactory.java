/*
 * An empty final class with no members and no instances made here.
 */
package com.ss.android.vesdklite.record.audio;

public final class AudioRecorderLiteFactory {
}
