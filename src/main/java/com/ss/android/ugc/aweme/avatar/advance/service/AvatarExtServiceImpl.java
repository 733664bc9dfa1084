/*
 * A final class with no members; it adds nothing to Object.
 */
package com.ss.android.ugc.aweme.avatar.advance.service;

public final class AvatarExtServiceImpl {
}
