package com.ss.android.ugc.aweme.simkit.model.hwdec;

/**
 * One item of the bitrate settings: the decoder experiment config it carries (nothing here reads
 * its values).
 */
public class PlayerTypeAbConfigV2 {
}
