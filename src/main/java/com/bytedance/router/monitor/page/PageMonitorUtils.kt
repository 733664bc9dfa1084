/*
 * dump("ops", listOf("a", "b")) yields "| ops (2):" followed by the lines "\t > a" and "\t > b".
 */
package com.bytedance.router.monitor.page

object PageMonitorUtils {
    fun dump(title: String, items: List<String>): String = buildString {
        append("| ").append(title).append(" (").append(items.size).append("):")
        items.forEach { append("\n\t > ").append(it) }
    }
}
