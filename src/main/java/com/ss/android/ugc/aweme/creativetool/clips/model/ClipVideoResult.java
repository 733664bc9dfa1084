package com.ss.android.ugc.aweme.creativetool.clips.model;

/**
 * The result of the clip page (trim or export of the edit's video).
 */
public final class ClipVideoResult {
}
