package X

/** How a biometric verification ended. */
enum class BiometricResult {
    /** The fingerprint was not accepted (or the sensor locked out). */
    FAILED,
    /** The user left the verification. */
    CANCELED,
}
