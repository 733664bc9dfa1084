/*
 * Final and memberless, so only the default no-argument constructor exists.
 */
package com.ss.android.ugc.aweme.im.customize.df.wallpaper;

public final class RealBlurStrategyFactory {
}
