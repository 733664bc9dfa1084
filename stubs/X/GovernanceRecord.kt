// Stand-in for the PNS governance tool's control record: one time a control acted, when and what it did.
package X

class GovernanceRecord(
    @JvmField val timestamp: Long,
    @JvmField val message: String,
)
