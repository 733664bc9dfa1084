/*
 * Declares a final class with no fields or methods, holding no state.
 */
package com.ss.android.ugc.aweme.compliance.business.audiencecontrol;

public final class ContentClassificationDepLiteImpl {
}
