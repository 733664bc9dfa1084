/*
 * Pairs an optional Gson config object with an optional reason it is invalid.
 */
package app.core

import com.google.gson.JsonObject as l

data class PublishableLocationControlConfig(
    val config: l?,
    val invalidReason: String?,
)
