/*
 * Versioned key registry with publish, refresh and expiry dates plus its entries.
 */
package app.core

import java.util.Date

internal data class SigningKeyRegistry(
    val version: Int,
    val id: String,
    val publishedAt: Date,
    val refreshAfter: Date,
    val expiresAt: Date,
    val entries: List<SigningKeyRegistryEntry>
)
