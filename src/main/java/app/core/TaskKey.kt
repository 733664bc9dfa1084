/*
 * Identifies a task by name, tag, notify type and module list, with value-based equals and
 * hashCode over all four. toString joins them with ';'; for example, name "a", a null tag and
 * modules ["x","y"] give "a;null;<type value>;x,y,". Null modules print as "none", and an empty
 * list prints nothing after the last ';'.
 */
package app.core

class TaskKey(
    /**
     * the name of the task
     */
    val name: String,
    val tag: String?,
    /**
     * the state of task
     */
    val type: FilterNotifyType,
    /**
     * the list of modules, if any
     */
    val modules: List<String>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskKey) return false

        if (name != other.name) return false
        if (tag != other.tag) return false
        if (type != other.type) return false
        // Module order matters, and null differs from an empty list.
        if (modules != other.modules) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (modules?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "${name};${tag ?: "null"};${type.value};" +
                if (modules != null) StringBuilder().also { sb ->
                    modules.forEach { sb.append("${it},") }
                }.toString() else "none"
    }


}
