/*
 * Implements the IM logging API by passing level, tag and message unchanged to ImLogger.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.im.utils;

import app.ImLogger;

import com.ss.android.ugc.aweme.im.saas.host.api.im.utils.IMALogApi;

public final class IMALogService implements IMALogApi {

    @Override
    public void log(int level, String tag, String msg) {
        ImLogger.log(level, tag, msg);
    }
}
