/*
 * Matches a status string case-insensitively against us, nonUs and migrated, so "NONUS" gives
 * nonUs and any other text gives null.
 */
package app.core

class MigrationStatusParser {

    fun parse(raw: String): MigrationRegion? {
        val normalised = raw.lowercase()

        return when (normalised) {
            "us".lowercase() -> MigrationRegion.us
            "nonUs".lowercase() -> MigrationRegion.nonUs
            "migrated".lowercase() -> MigrationRegion.migrated
            else -> null
        }
    }
}
