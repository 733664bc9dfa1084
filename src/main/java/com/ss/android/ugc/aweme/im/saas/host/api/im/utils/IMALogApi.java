/*
 * A single log method that takes a priority, a tag and a message.
 */
package com.ss.android.ugc.aweme.im.saas.host.api.im.utils;

/**
 * Log sink the IM SaaS host offers; level is an android.util.Log priority.
 */
public interface IMALogApi {
    void log(int level, String tag, String msg);
}
