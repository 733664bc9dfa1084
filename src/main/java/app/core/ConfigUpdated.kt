/*
 * Event type that carries a Holder as its single value.
 */
package app.core

data class ConfigUpdated(
    val config: Holder
) : ConfigEvent()
