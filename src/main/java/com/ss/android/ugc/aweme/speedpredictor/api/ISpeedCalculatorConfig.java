package com.ss.android.ugc.aweme.speedpredictor.api;

/**
 * Settings of the player kit's network speed calculator; the app sets none of its own.
 */
public interface ISpeedCalculatorConfig {
}
