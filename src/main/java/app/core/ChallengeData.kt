/*
 * Value holder for a challenge of type PowAlgorithm plus an optional seed id, token, server time,
 * requested leading-zero count and extension map, with field-by-field equality, hashing and a
 * readable string.
 */
package app.core

import java.util.Date

class ChallengeData(
    @JvmField
    val challengeType: PowAlgorithm,
    @JvmField
    val seedId: Int?,
    @JvmField
    val token: String?,
    @JvmField
    val serverTimestamp: Date?,
    @JvmField
    val requestedLeadingZeros: Int?,
    @JvmField
    val extension: Map<String, List<String>>?
) {
    override fun hashCode(): Int {
        // Folds each field with the multiplier 31, and a null field counts as 0, so two instances
        // that equals treats as equal always hash alike.
        return (((((challengeType.hashCode() * 31 + (seedId?.hashCode() ?: 0)) * 31 + (token?.hashCode() ?: 0)) * 31 + (serverTimestamp?.hashCode() ?: 0)) * 31 + (requestedLeadingZeros?.hashCode() ?: 0)) * 31 + (extension?.hashCode() ?: 0))
    }

    override fun toString(): String {
        return "ChallengeData(challengeType=${challengeType}, seedId=${seedId}, token=${token}, serverTimestamp=${serverTimestamp}, requestedLeadingZeros=${requestedLeadingZeros}, extension=${extension})"
    }

    /**
     * Compares every field with ==; the extension map compares by its entries, so separately built
     * maps with the same keys and lists match.
     */
    override fun equals(data: Any?): Boolean {
        if (this === data) return true ;
        if (data !is ChallengeData) return false ;
        if (!(this.challengeType == data.challengeType)) return false ;
        if (!(this.seedId == data.seedId)) return false ;
        if (!(this.token == data.token)) return false ;
        if (!(this.serverTimestamp == data.serverTimestamp)) return false ;
        if (!(this.requestedLeadingZeros == data.requestedLeadingZeros)) return false ;
        if (!(this.extension == data.extension)) return false ;
        return true ;
    }
}
