/*
 * Pairs a notify type with an optional module list and compares both by value, so two reasons are
 * equal when the type and the list, or both nulls, match.
 */
package app.core

class TaskUpdateReason(
    val reason: FilterNotifyType,
    val reasonModules: List<String>?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskUpdateReason) return false

        if (reason != other.reason) return false
        if (reasonModules != other.reasonModules) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reason.hashCode()
        result = 31 * result + (reasonModules?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CurrentTaskUpdateReason(reason=$reason, reasonModules=$reasonModules)"
    }


}
