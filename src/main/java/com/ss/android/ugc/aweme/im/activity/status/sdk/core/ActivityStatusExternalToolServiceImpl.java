/*
 * Declares an empty final class, whose only constructor is implicit.
 */
package com.ss.android.ugc.aweme.im.activity.status.sdk.core;

public final class ActivityStatusExternalToolServiceImpl {
}
