/*
 * Gson-mapped URL control rules made of domain, scheme, path and fragment string maps plus a
 * query_diff list. By default there are four domain rewrites and an http-to-https scheme rewrite.
 * Equality, hash and text form all come from the five-element array returned by fieldValues, so a
 * new field counts in them only once it is added there.
 */
package com.bytedance.pumbaa.hybrid.monitor.setting

import com.google.gson.annotations.SerializedName
import java.util.Collections

class PnsIABUrlControlItem(

    @SerializedName("domain_map")
    val domainMap: Map<String, String> = mapOf(
        "forms-old.example" to "forms.example",
        "forms-intl.example" to "forms.example",
        "assets19-old.example" to "assets-web.example",
        "assets16-old.example" to "assets-web.example",
    ),

    @SerializedName("schema_map")
    val schemaMap: Map<String, String> = Collections.singletonMap("http", "https"),

    @SerializedName("path_map")
    val pathMap: Map<String, String> = emptyMap(),

    @SerializedName("fragment_map")
    val fragmentMap: Map<String, String> = emptyMap(),

    @SerializedName("query_diff")
    val queryDiff: List<String> = emptyList()

) {

    private fun fieldValues() = arrayOf(domainMap, schemaMap, pathMap, fragmentMap, queryDiff)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PnsIABUrlControlItem) return false
        // None of the elements is an array, so contentDeepEquals compares the maps and the list
        // with their own equals.
        return other.fieldValues().contentDeepEquals(this.fieldValues())
    }

    override fun hashCode(): Int {
        return fieldValues().contentHashCode()
    }

    override fun toString(): String =
        "PnsIABUrlControlItem:%s,%s,%s,%s,%s".format(*fieldValues())
}
