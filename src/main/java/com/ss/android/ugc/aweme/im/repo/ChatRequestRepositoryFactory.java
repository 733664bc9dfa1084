/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.ss.android.ugc.aweme.im.repo;

public final class ChatRequestRepositoryFactory {
}
