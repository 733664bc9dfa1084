/*
 * A final class whose only member is an empty nested Factory class.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.data.repository;

public final class ConversationRepositoryImpl {
    public static final class Factory {
    }
}
