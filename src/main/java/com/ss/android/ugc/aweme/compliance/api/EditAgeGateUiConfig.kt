/*
 * Carries the texts, image, date bounds and display settings for an age edit screen as a
 * Parcelable. writeToParcel emits the ten fields in declaration order, with the two Booleans as
 * ints, so EditAgeGateUiConfigCreator must read them in the same order.
 */
package com.ss.android.ugc.aweme.compliance.api

import X.EditAgeGateUiConfigCreator
import android.os.Parcel
import android.os.Parcelable

data class EditAgeGateUiConfig(
    val defaultBirthdate: String?,
    val upperBoundDate: String?,

    val title: String?,
    val content: String?,
    val imageUrl: String?,

    val ageSelectDisplay: Int,
    val hintContent: String?,
    val statusType: Int,
    val ageEditable: Boolean,
    val hasAge: Boolean
) : Parcelable {
    /**
     * Empty config: every string is null, ageSelectDisplay and statusType are -1, the age is
     * editable and no age is set.
     */
    constructor() : this(
        defaultBirthdate = null,
        upperBoundDate = null,
        title = null,
        content = null,
        imageUrl = null,
        ageSelectDisplay = -1,
        hintContent = null,
        statusType = -1,
        ageEditable = true,
        hasAge = false
    )

    companion object {
        @JvmField
        val CREATOR = EditAgeGateUiConfigCreator()

        private const val flagTrue = 1
        private const val flagFalse = 0
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(defaultBirthdate)
        writeString(upperBoundDate)

        writeString(title)
        writeString(content)
        writeString(imageUrl)

        writeInt(ageSelectDisplay)
        writeString(hintContent)
        writeInt(statusType)
        // ageEditable and hasAge each become 1 or 0, so the no-arg defaults write 1 and then 0.
        writeInt(if (ageEditable) flagTrue else flagFalse)
        writeInt(if (hasAge) flagTrue else flagFalse)
    }
}
