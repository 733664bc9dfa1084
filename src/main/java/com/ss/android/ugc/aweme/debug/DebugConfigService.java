/*
 * A final class with no members beyond the default constructor.
 */
package com.ss.android.ugc.aweme.debug;

public final class DebugConfigService {
}
