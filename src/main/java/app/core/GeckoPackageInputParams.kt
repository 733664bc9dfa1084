/*
 * Value holder pairing a GeckoValidationType with a manifest path string.
 */
package app.core

import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationType

data class GeckoPackageInputParams(@JvmField val validationType: GeckoValidationType, @JvmField val manifestPath: String)
