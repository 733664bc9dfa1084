/*
 * Declares StreakResourceService as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.streak.impl.res;

public final class StreakResourceService {
}
