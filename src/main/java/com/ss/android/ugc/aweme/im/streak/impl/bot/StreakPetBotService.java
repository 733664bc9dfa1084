/*
 * Declares StreakPetBotService as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.streak.impl.bot;

public final class StreakPetBotService {
}
