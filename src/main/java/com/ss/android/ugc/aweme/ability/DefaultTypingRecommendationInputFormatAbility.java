/*
 * An empty final class that declares no fields or methods.
 */
package com.ss.android.ugc.aweme.ability;

public final class DefaultTypingRecommendationInputFormatAbility {
}
