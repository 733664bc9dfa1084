/*
 * Reports whether the device runs at least the S platform release. It trusts SDK_INT, except on
 * R-level devices, where it compares the build codename with "S". isCodenameAtLeast ranks BAKLAVA
 * above every other codename and otherwise compares names alphabetically, ignoring case.
 */
package app.core

import android.os.Build
import android.os.ext.SdkExtensions

object SdkVersionUtils {
    const val DEFAULT_VERSION = 0

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // SdkExtensions is added to API level 30 so it is unsafe to reference it out
            // of API level 30.
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R)
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S)
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU)
            SdkExtensions.getExtensionVersion(1000000)
        }
    }

    fun isCodenameAtLeast(referenceCodename: String, targetCodename: String): Boolean {
        // "REL" marks a final release build, so it never counts as a preview at or above the
        // reference.
        if ("REL" == targetCodename) {
            return false
        }
        // BAKLAVA ranks above any other codename.
        var referenceCodeInt: Int? = null
        // 0 is only a marker that the target is BAKLAVA; no other codename gets a number.
        val targetCodeInt =
            if (targetCodename.uppercase() == "BAKLAVA") 0 else null
        if (referenceCodename.uppercase() == "BAKLAVA") {
            referenceCodeInt = 0
        }
        return if (targetCodeInt != null) {
            if (referenceCodeInt != null) {
                targetCodeInt >= referenceCodeInt
            } else {
                true
            }
        } else {
            // For example, target "T" against "S" gives true, "Q" against "S" gives false, and any
            // non-BAKLAVA target against BAKLAVA gives false.
            referenceCodeInt == null &&
                    targetCodename.uppercase().compareTo(referenceCodename.uppercase()) >= 0
        }
    }

    fun isAtLeastS(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                false
            } else {
                // On R, a preview build whose codename is "S" or later still counts as S.
                isCodenameAtLeast("S", Build.VERSION.CODENAME)
            }
        } else {
            true
        }
    }
}
