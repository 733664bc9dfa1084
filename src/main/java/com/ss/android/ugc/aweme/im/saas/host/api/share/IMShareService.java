/*
 * Argument-less share entry point; DEFAULT re-exports the factory's default implementation.
 */
package com.ss.android.ugc.aweme.im.saas.host.api.share;

import app.layout.ShareServiceFactory;

public interface IMShareService {
    public static final ShareServiceFactory DEFAULT = ShareServiceFactory.DEFAULT;

    void share();
}
