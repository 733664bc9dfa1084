/*
 * A final class with no members; it does nothing beyond Object.
 */
package com.ss.android.ugc.aweme.compliance;

public final class ContentClassificationServiceImpl {
}
