/*
 * Final and memberless, so only the default no-argument constructor exists.
 */
package com.ss.android.ugc.aweme.hybridkit.bridge;

public final class LiteUtilsService {
}
