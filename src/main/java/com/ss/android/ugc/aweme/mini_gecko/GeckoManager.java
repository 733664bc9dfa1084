/*
 * An outer class holding only an empty nested Service class; neither declares members.
 */
package com.ss.android.ugc.aweme.mini_gecko;

/**
 * Gecko resource manager of the mini app; the registry hands out its Service for IGeckoManager.
 */
public final class GeckoManager {
    public static final class Service {
    }
}
