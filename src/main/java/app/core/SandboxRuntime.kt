/*
 * Snapshot of runtime versions, activation state, configs, code hash and users; either user may be
 * null, and @JvmField properties appear to Java as plain fields.
 */
package app.core

data class SandboxRuntime(
    val ttpVersion: String,
    @JvmField val appVersion: String,
    @JvmField val activationState: String,
    @JvmField val extraInfo: String,
    val generalConfig: GeneralConfig,
    @JvmField val generalConfigVersion: String,
    val orbuCodeConfig: OrbuCodeConfig,
    val orbuCodeVersion: String,
    @JvmField val orbuHash: String,
    val currentUser: TtpUser?,
    val latestStoredUser: TtpUser?,
)
