/*
 * A final class whose only member is an empty nested Service class.
 */
package com.ss.android.ugc.aweme.im.avatarloader.impl;

public final class IMAvatarLoaderImpl {
    public static final class Service {
    }
}
