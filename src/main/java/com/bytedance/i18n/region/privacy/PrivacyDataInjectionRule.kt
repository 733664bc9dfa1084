/*
 * Holds one rule: a list of entries plus four optional path and domain include/exclude lists, each
 * read under its Gson name. Equality, hashing and text form all work from the same five-value
 * array, in one fixed order.
 */
package com.bytedance.i18n.region.privacy

import app.core.ArrayFormatUtils
import com.google.gson.annotations.SerializedName as JsonField
import java.util.Objects

class PrivacyDataInjectionRule(
    val entries: List<String>,
    @JsonField("path_include_list") val pathIncludeList: List<String> = emptyList(),
    @JsonField("path_exclude_list") val pathExcludeList: List<String> = emptyList(),
    @JsonField("domain_include_list") val domainIncludeList: List<String> = emptyList(),
    @JsonField("domain_exclude_list") val domainExcludeList: List<String> = emptyList()
) {
    /**
     * Builds a new array on each read. Its order must stay in step with the five %s slots in
     * toString, and every property must appear here, or equals and hashCode will ignore it.
     */
    val fieldValues: Array<Any?> get() = arrayOf(entries, pathIncludeList, pathExcludeList, domainIncludeList, domainExcludeList)

    override fun equals(other: Any?) = this === other ||
            other is PrivacyDataInjectionRule &&
            ArrayFormatUtils.arrayEquals(other.fieldValues, fieldValues)

    /**
     * Spreads the five values into Objects.hash, so two rules with equal lists give equal hashes,
     * as equals needs.
     */
    override fun hashCode() = Objects.hash(*fieldValues)

    override fun toString(): String = ArrayFormatUtils.format2("PrivacyDataInjectionRule:%s,%s,%s,%s,%s", *fieldValues)
}
