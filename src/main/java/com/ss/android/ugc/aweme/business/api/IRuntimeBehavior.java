/*
 * A single hook that takes a message string to log for publishing.
 */
package com.ss.android.ugc.aweme.business.api;

public interface IRuntimeBehavior {
    void logPublish(String message);
}
