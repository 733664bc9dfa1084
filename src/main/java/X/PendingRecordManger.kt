/*
 * Holds one shared list of pending records behind a companion instance.
 */
package X

/**
 * The pages waiting for a touch point, newest first (index 0).
 */
class PendingRecordManger {
    /**
     * Each change copies the list, so iterating never throws while another thread adds a record.
     */
    @JvmField
    val records: MutableList<PendingRecord> = java.util.concurrent.CopyOnWriteArrayList()

    /**
     * getOrNull gives null for a negative or too-large index, so index 0 on an empty list returns
     * null.
     */
    fun getPendingRecord(index: Int): Any? = records.getOrNull(index)

    companion object {
        @JvmField
        val instance = PendingRecordManger()
    }
}
