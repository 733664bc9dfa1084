package com.ss.android.ugc.aweme.creativetool.clips.model;

/**
 * The clip page was left without a result.
 */
public final class ClipVideoCancelResult {
}
