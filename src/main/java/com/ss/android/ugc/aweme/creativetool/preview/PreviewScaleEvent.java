package com.ss.android.ugc.aweme.creativetool.preview;

/**
 * A scale of the edit preview.
 */
public final class PreviewScaleEvent {
}
