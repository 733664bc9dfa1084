/*
 * A final class with no members, so it cannot be subclassed.
 */
package com.ss.android.ugc.aweme.im.creative.saas.publish.impl;

public final class IMMediaMsgPublishService {
}
