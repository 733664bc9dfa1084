package app.core;

/**
 * The app's playback reporter config: it sets nothing of its own.
 */
public final class SimReporterConfigImpl implements com.ss.android.ugc.aweme.simreporter.api.ISimReporterConfig {
}
