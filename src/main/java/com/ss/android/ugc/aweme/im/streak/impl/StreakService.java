/*
 * Declares StreakService as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.streak.impl;

public final class StreakService {
}
