/*
 * Declares registerRoutes as the single call for registering kids-mode routes.
 */
package com.ss.android.ugc.aweme.kids.api.common;

public interface IKidsCommonService {
    void registerRoutes();
}
