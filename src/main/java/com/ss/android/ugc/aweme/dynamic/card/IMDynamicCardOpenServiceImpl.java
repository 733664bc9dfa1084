/*
 * An empty final class whose only member is an empty static nested class.
 */
package com.ss.android.ugc.aweme.dynamic.card;

public final class IMDynamicCardOpenServiceImpl {
    public static final class Service {
    }
}
