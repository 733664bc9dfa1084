/*
 * A final class whose only member is an empty nested Service class.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.feature.aweme;

public final class AwemeOpenHelper {
    public static final class Service {
    }
}
