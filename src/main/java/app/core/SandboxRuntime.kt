package app.core

/**
 * Snapshot of versions, configuration and users; either user field may be null.
 */
data class SandboxRuntime(
    val ttpVersion: String,
    val appVersion: String,
    val activationState: String,
    val extraInfo: String,
    val generalConfig: GeneralConfig,
    val generalConfigVersion: String,
    val orbuCodeConfig: OrbuCodeConfig,
    val orbuCodeVersion: String,
    val orbuHash: String,
    val currentUser: TtpUser?,
    val latestStoredUser: TtpUser?,
)
