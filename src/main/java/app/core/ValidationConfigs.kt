/*
 * Supplies two fixed configurations keyed by ArtefactType: a GeneralConfig for ConfigCategory and
 * an OrbuCodeConfig for CodeCategory. Both are built once, when the object is first accessed, and
 * getConfig hands out the same instances on every call. The general config bundles feature
 * toggles, report frequencies, server endpoints with timeouts and size limits, and timing
 * settings.
 */
package app.core

import ttp.orbu.sdk.configuration.model.GeckoValidation
import ttp.orbu.sdk.configuration.model.UnhandledReturnStrategy
import ttp.orbu.sdk.requestvalidator.OrbuResult

internal object ValidationConfigs {

    /**
     * Two-letter codes for the US and its territories, passed through as the config's
     * usTerritories.
     */
    private val usTerritories: List<String> = listOf("US", "PR", "GU", "MP", "VI", "AS")

    /**
     * Each key repeats the FeatureFlag's own name. Only the values reach the config, in insertion
     * order. pki, crashLogs and crashDirectoryCount start disabled and the rest start enabled.
     */
    private val featureToggles: Map<String, FeatureFlag> = mapOf(
        "pki" to FeatureFlag("pki", false),
        "adaptiveConfigDelay" to FeatureFlag("adaptiveConfigDelay", true),
        "network" to FeatureFlag("network", true),
        "web" to FeatureFlag("web", true),
        "webrouter" to FeatureFlag("webrouter", true),
        "apptoapp" to FeatureFlag("apptoapp", true),
        "settings" to FeatureFlag("settings", true),
        "sdk" to FeatureFlag("sdk", true),
        "systemAPI" to FeatureFlag("systemAPI", true),
        "liveSei" to FeatureFlag("liveSei", true),
        "liveVideo" to FeatureFlag("liveVideo", true),
        "liveAudio" to FeatureFlag("liveAudio", true),
        "gecko" to FeatureFlag("gecko", true),
        "crashLogs" to FeatureFlag("crashLogs", false),
        "crashDirectoryCount" to FeatureFlag("crashDirectoryCount", false)
    )

    /**
     * 1016 and 90 are passed positionally after named arguments. Kotlin allows this only while
     * every named argument before them sits at its own position, so reordering those names breaks
     * compilation. identifierLoggedWith reads Logger.debugEnabled once, at object initialization.
     * The size limits work out to 32768 for LOGGING and 10485760 for SAMPLING, and PKI and
     * CONFIGURATION omit apiVersion, so they take its default. 604800000 equals 7 * 24 * 60 * 60 *
     * 1000, the same unit arithmetic used for configDelay.
     */
    private val defaultConfig = GeneralConfig(
        configId = -1,
        category = ArtefactType.ConfigCategory,
        heartbeatInterval = 10000L,
        featureToggles = featureToggles.values.toList(),
        reporters = listOf(
            ReportingConfig("activation", ReportFrequency.OnceFrequency, 2),
            ReportingConfig("heartbeat", ReportFrequency.TimedFrequency(604800000L), 2),
            ReportingConfig("bundleValidation", ReportFrequency.AlwaysFrequency, 2),
            ReportingConfig("invalidSignature", ReportFrequency.AlwaysFrequency, 2),
            ReportingConfig("configuration", ReportFrequency.SampleFrequency(1000), 2),
            ReportingConfig("compromisedDb", ReportFrequency.AlwaysFrequency, 2),
            ReportingConfig("sample", ReportFrequency.AlwaysFrequency, 1),
            ReportingConfig("orbuCodeLog", ReportFrequency.AlwaysFrequency, 2),
            ReportingConfig("cleanup", ReportFrequency.AlwaysFrequency, 2),
            ReportingConfig("pki", ReportFrequency.AlwaysFrequency, 2)
        ),
        sessionIdFrequency = SessionIdFrequency.HeartbeatOnly,
        usTerritories = usTerritories,
        servers = listOf(
            ServerConfig(
                ServerName.LOGGING,
                ServerName.LOGGING.url,
                30000,
                32 * 1024,
                apiVersion = "v1"
            ),
            ServerConfig(
                ServerName.SAMPLING,
                ServerName.SAMPLING.url,
                30000,
                10 * 1024 * 1024,
                apiVersion = "v1"
            ),
            ServerConfig(
                ServerName.PKI,
                ServerName.PKI.url,
                30000,
                0
            ),
            ServerConfig(
                ServerName.CONFIGURATION,
                ServerName.CONFIGURATION.url,
                30000,
                0
            )
        ),
        configDelay = 8 * 60 * 60 * 1000L,
        activeUpgradeEnabled = false,
        identifierLoggedWith = if (Logger.debugEnabled) "testLogId1" else "logId1",
        geckoValidation = GeckoValidation.PRODUCTION,
        1016,
        requestValidation = RequestValidation(
            challengeType = ChallengeType.HashCash,
            delay = 2 * 60 * 1000L
        ),
        geckoScan = GeckoScanSettings(
            maxDepth = 20,
            maxSize = -1.0
        ),
        offsetRampWeights = mapOf(
            (10..20) to 140000L,
            (20..30) to 60000L,
            (30..40) to 20000L,
            (40..Int.MAX_VALUE) to 10000L
        ),
        90
    )

    /**
     * Returned by getConfig for CodeCategory. Like defaultConfig it uses configId -1, and its code
     * and hash are fixed string literals.
     */
    private val alternateConfig = OrbuCodeConfig(
        configId = -1,
        category = ArtefactType.CodeCategory,
        code = "T3JidUNvZGUBAQIAgAAAAAgAAACIAAAA2AAAAGABAAA0AAAA//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////8EAAAAYAAAAAEAAQAAAAEAAAAAAAQAAAAAAAAAAAAAANAAKwAAAEAEsAsAAAAAAAAAAAAAAAAAANRmJwARAIABAAAAAAAAAAAAAAAAAAAAAPAAAgAAAAAAAAAAAAAAAAAAAAAAAAAAAAEAAQAAAAAAAAAAAAUAAAAAAAAAAAAAANAALAAXAMADAwAAAKzFJzcAAAAAAAAAANAALAAmAIADAwAAAKzFJzcAAAAAAAAAANAALAAAAEAEAwAAAKzFJzcAAAAAAAAAAPAAAgAAAAAAAAAAAAAAAAAAAAAAAAAAAHR0LmRlZmF1bHQuc2FtcGxlb3NOYW1lcmVxdWVzdC5pbnZhbGlkdHQuZGVmYXVsdC5sb2c=",
        hash = "d083d0da9c86efdec76d7a3e529d418482b2ac25130442ea385458b8bf9338e",
        actionDetails = UnhandledReturnStrategy(OrbuResult.Default, false),
        newConfigDelay = 20
    )

    /**
     * The when has no else branch, so as an expression it compiles only while ConfigCategory and
     * CodeCategory cover every ArtefactType; any new type must be handled here.
     */
    fun getConfig(artefactType: ArtefactType): Holder {
        return when (artefactType) {
            ArtefactType.ConfigCategory -> defaultConfig
            ArtefactType.CodeCategory -> alternateConfig
        }
    }
}
