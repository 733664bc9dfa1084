/*
 * Final and memberless, so only the default no-argument constructor exists.
 */
package com.ss.android.ugc.aweme.framework.analysis;

public final class CrashlyticsWrapperService {
}
