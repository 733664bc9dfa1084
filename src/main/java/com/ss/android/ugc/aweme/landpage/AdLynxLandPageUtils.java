/*
 * Declares AdLynxLandPageUtils as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.landpage;

public final class AdLynxLandPageUtils {
}
