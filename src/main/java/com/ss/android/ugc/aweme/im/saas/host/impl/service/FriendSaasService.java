/*
 * A final class with no members, so it cannot be subclassed.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.service;

public final class FriendSaasService {
}
