/*
 * A named on/off setting whose toString labels it FeatureSetting.
 */
package app.core

data class FeatureFlag(
    val name: String,
    val enabled: Boolean,
) {
    override fun toString(): String = "FeatureSetting(name=$name, enabled=$enabled)"
}
