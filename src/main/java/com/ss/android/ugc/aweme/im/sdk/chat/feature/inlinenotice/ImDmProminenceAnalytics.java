/*
 * A final class whose only member is an empty nested Service class.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.feature.inlinenotice;

public final class ImDmProminenceAnalytics {
    public static final class Service {
    }
}
