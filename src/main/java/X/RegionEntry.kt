package X

/** One stored region: code, display name, and the entrance visibility written with it. */
data class RegionEntry(
    val code: String? = null,
    val name: String? = null,
    val visibility: RegionEntranceState? = null,
)
