/*
 * Declares LegacyGsonService as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.legacy;

public final class LegacyGsonService {
}
