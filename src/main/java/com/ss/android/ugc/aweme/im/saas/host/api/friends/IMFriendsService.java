/*
 * One entry point, init(), which takes no arguments and returns nothing.
 */
package com.ss.android.ugc.aweme.im.saas.host.api.friends;

/**
 * Friends feature of the IM SaaS host.
 */
public interface IMFriendsService {
    void init();
}
