/*
 * Holds the title, content, button text, image, header and birthdate bounds for an existing age
 * gate screen as a Parcelable made of seven nullable strings.
 */
package com.ss.android.ugc.aweme.compliance.api

import X.ExistingAgeGateUiConfigCreator
import android.os.Parcel
import android.os.Parcelable

data class ExistingAgeGateUiConfig(
    val title: String?,
    val content: String?,
    val nextBtnText: String?,
    val imageUrl: String?,
    val header: String?,
    val defaultBirthdate: String?,
    val upperBoundDate: String?
) : Parcelable {
    /**
     * Gives a config with every field null.
     */
    constructor() : this(
        title = null,
        content = null,
        nextBtnText = null,
        imageUrl = null,
        header = null,
        defaultBirthdate = null,
        upperBoundDate = null
    )

    companion object {
        @JvmField
        val CREATOR = ExistingAgeGateUiConfigCreator()
    }

    override fun describeContents() = 0

    /**
     * Writes the seven strings in declaration order; ExistingAgeGateUiConfigCreator has to read
     * them in this order, and any of them may be null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(content)
        writeString(nextBtnText)
        writeString(imageUrl)
        writeString(header)
        writeString(defaultBirthdate)
        writeString(upperBoundDate)
    }
}
