/*
 * Declares two plain getters, and callers must handle a null from either.
 */
package com.ss.android.ugc.aweme.service;

public interface ICommercializeAdService {
    /**
     * The ad SDK's service object, or null when no ad SDK is present.
     */
    Object getAdService();

    /**
     * The Google advertising id, or null when it is not available.
     */
    String getGaid();
}
