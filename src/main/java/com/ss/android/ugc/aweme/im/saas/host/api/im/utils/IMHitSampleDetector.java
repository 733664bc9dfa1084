/*
 * Marker interface with no members; implementing it adds no behaviour.
 */
package com.ss.android.ugc.aweme.im.saas.host.api.im.utils;

public interface IMHitSampleDetector {
}
