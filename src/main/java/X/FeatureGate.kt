/*
 * Kotlin's default synchronized lazy runs its lambda once and yields false.
 */
package X

/**
 * Touch point switches. No settings key for them is named in the first commit: off.
 */
object FeatureGate {
    @JvmField
    val enableOptimizeForegroundPopup: Lazy<Boolean> = lazy { false }
}
