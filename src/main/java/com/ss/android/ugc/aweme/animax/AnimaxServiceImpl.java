/*
 * An empty final class; instances hold nothing and do nothing beyond Object.
 */
package com.ss.android.ugc.aweme.animax;

public final class AnimaxServiceImpl {
}
