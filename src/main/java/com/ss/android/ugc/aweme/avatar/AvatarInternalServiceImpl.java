/*
 * Declares an empty final class with no state or behavior.
 */
package com.ss.android.ugc.aweme.avatar;

public final class AvatarInternalServiceImpl {
}
