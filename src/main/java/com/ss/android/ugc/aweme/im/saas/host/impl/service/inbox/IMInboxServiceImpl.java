/*
 * Declares an empty final class, whose only constructor is implicit.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.service.inbox;

public final class IMInboxServiceImpl {
}
