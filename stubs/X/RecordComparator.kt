// Stand-in for the PNS governance tool's record order: newest record first.
package X

class RecordComparator : Comparator<GovernanceRecord> {
    override fun compare(a: GovernanceRecord, b: GovernanceRecord): Int = b.timestamp.compareTo(a.timestamp)
}
