/*
 * Two yes-or-no queries: the under-16 check and whether IM is available.
 */
package com.ss.android.ugc.aweme.im.api;

/**
 * The IM service as the host looks it up (the registry builds IMServiceImpl for it).
 */
public interface IIMService {
    boolean isUnder16();

    boolean isImAvailable();
}
