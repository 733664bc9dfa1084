/*
 * Holds one aid candidate with its creation time in seconds and an exclusion flag.
 */
package app.core

data class AidCandidate(
    val aid: String?,
    val createTimeSeconds: Long,
    val excluded: Boolean
) {
    override fun toString(): String {
        return "Candidate(aid=$aid, createTimeSeconds=$createTimeSeconds, excluded=$excluded)"
    }
}
