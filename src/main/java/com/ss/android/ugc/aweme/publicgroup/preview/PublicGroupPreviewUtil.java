/*
 * Declares the final class PublicGroupPreviewUtil with no fields or methods.
 */
package com.ss.android.ugc.aweme.publicgroup.preview;

public final class PublicGroupPreviewUtil {
}
