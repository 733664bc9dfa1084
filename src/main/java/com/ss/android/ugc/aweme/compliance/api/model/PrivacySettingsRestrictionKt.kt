/*
 * Two lookup helpers over the restriction model. The first picks a restriction item by setting
 * type and key, and the second picks one of that item's options by its integer value.
 */
@file:JvmName("PrivacySettingsRestrictionKt")

package com.ss.android.ugc.aweme.compliance.api.model

fun getTargetRestrictionItem(restriction: PrivacySettingsRestriction, type: Int, key: String): PrivacySettingsRestrictionItem? {
    var r: Any? = null
    // Type 0 reads the account map, while 1 and 2 read the video map. Any other type, a null map
    // or a missing key leaves r null.
    when (type) {
        0 -> {
            val map = restriction.account
            if (map != null) {
                r = map[key]
            }
        }
        1, 2 -> {
            val map = restriction.videoPrivacy
            if (map != null) {
                r = map[key]
            }
        }
    }

    var privacySettingsRestrictionItem = if (r != null) r as PrivacySettingsRestrictionItem else null
    // A missing content_reuse_permission entry becomes a fallback item with showType 2 and default
    // values otherwise, so that key never yields null.
    if (privacySettingsRestrictionItem == null && key == "content_reuse_permission") {
        privacySettingsRestrictionItem = PrivacySettingsRestrictionItem(showType = 2)
    }
    return privacySettingsRestrictionItem
}
fun getTargetRestrictionOption(item: PrivacySettingsRestrictionItem, integer: Int?): PrivacySettingsRestrictionOption? {
    val list = item.values
    if (list == null) return null
    for (option in list) {
        // A null value never matches, so the loop returns null; otherwise the first option with an
        // equal value wins.
        if (integer != null) {
            if (option.value == integer) return option
        }
    }
    return null
}
