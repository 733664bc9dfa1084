/*
 * Reports whether a named feature is enabled in the current config. Unknown names count as
 * disabled. A missing config or any other failure is logged and becomes FeatureCheckException.
 */
package app.core

internal class FeatureFlagChecker(
    private val configHolder: CurrentConfigHolder
) : KeyChecker {

    private val tag = FeatureFlagChecker::class.java.simpleName

    override fun isAllowed(feature: String): Boolean {
        return runCatching {
            // If several entries share the name, only the first one found decides.
            configHolder.get()!!.features.find { it.name == feature }?.enabled == true
        }.onFailure { t ->
            writeLog(
                message = "Error while finding if a feature is enabled or not",
                tag = tag
            ) {
                this.error(it, tag, t)
            }
            throw FeatureCheckException()
        }.getOrThrow()
    }
}
