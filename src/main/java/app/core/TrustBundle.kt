/*
 * Bundles a version number and purpose with a list of roots.
 */
package app.core

internal data class TrustBundle(val version: Int, val purpose: String, val roots: List<TrustBundleRoot>) {
}
