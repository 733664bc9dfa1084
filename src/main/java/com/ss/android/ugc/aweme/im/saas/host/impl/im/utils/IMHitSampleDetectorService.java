/*
 * Implements IMHitSampleDetector while declaring no members of its own.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.im.utils;

import com.ss.android.ugc.aweme.im.saas.host.api.im.utils.IMHitSampleDetector;

public final class IMHitSampleDetectorService implements IMHitSampleDetector {
}
