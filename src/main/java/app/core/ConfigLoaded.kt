/*
 * Holds a loaded SdkConfig as a ConfigState.
 */
package app.core

data class ConfigLoaded(val config: SdkConfig) : ConfigState()
