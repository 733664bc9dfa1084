package app.core;

/**
 * The app's speed calculator config: it sets nothing of its own.
 */
public final class SpeedCalculatorConfigImpl implements com.ss.android.ugc.aweme.speedpredictor.api.ISpeedCalculatorConfig {
}
