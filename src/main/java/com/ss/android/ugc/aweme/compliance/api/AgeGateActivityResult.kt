/*
 * Models the outcomes an age gate screen can return, as a family of Parcelable types. Success,
 * Appeal and UnderAgeKidsMode write their fields to the parcel in a fixed order, and each
 * subtype's CREATOR must read them back in that same order. Cancelled, DeviceBlocked and
 * UnderAgeBlocked are singletons that write one constant int. Booleans are written as ints using
 * the shared flagTrue and flagFalse constants from the companion.
 */
package com.ss.android.ugc.aweme.compliance.api

import X.AppealCreator
import X.ArrayUtils
import X.CancelledCreator
import X.DeviceBlockedCreator
import X.SuccessCreator
import X.UnderAgeBlockedCreator
import X.UnderAgeKidsModeCreator
import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

abstract class AgeGateActivityResult : Parcelable {
    data class Success(
        val ageGateMode: Int = 0,
        val isMixedAge: Boolean?,
        val hasUnderage: Boolean,
        val birthday: String? = null
    ) : AgeGateActivityResult() {
        /**
         * Shorthand for a result with no age mode or birthday: ageGateMode becomes 0 and birthday
         * keeps its null default.
         */
        constructor(
            isMixedAge: Boolean?,
            hasUnderage: Boolean
        ) : this(
            ageGateMode = 0,
            isMixedAge = isMixedAge,
            hasUnderage = hasUnderage
        )

        companion object {
            @JvmField
            val CREATOR = SuccessCreator()
        }

        override fun describeContents() = 0

        /**
         * Writes ageGateMode, the nullable isMixedAge, hasUnderage, then birthday; a reader must
         * follow this order, and birthday may be written as null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(ageGateMode)

            // The nullable Boolean takes one or two ints, a presence flag and then the value, so
            // null writes 0, true writes 1,1 and false writes 1,0.
            if (isMixedAge != null) {
                writeInt(flagTrue)
                writeInt(if (isMixedAge) flagTrue else flagFalse)
            } else {
                writeInt(flagFalse)
            }

            writeInt(if (hasUnderage) flagTrue else flagFalse)
            writeString(birthday)
        }
    }

    class Appeal(
        val appealReason: String?
    ) : AgeGateActivityResult() {
        companion object {
            @JvmField
            val CREATOR = AppealCreator()
        }

        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Appeal) return false
            // Wraps each appealReason in a one-element array so that ArrayUtils.arrayEquals can
            // compare them.
            return ArrayUtils.arrayEquals(arrayOf<Any?>(other.appealReason), arrayOf<Any?>(appealReason))
        }

        /**
         * Objects.hash with a single argument, so a null reason gives a fixed hash rather than an
         * exception.
         */
        override fun hashCode(): Int = Objects.hash(appealReason)

        override fun toString(): String = ArrayUtils.format("AgeGateActivityResult\$Appeal:%s", appealReason)

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(appealReason)
        }
    }

    class UnderAgeKidsMode(
        val ageGateMode: Int,
        val isUnderage: Boolean
    ): AgeGateActivityResult() {
        companion object {
            @JvmField
            val CREATOR = UnderAgeKidsModeCreator()
        }

        // Values used for equality, hashing and the string form
        fun properties(): Array<Any?> = arrayOf(ageGateMode, isUnderage)

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnderAgeKidsMode) return false
            return ArrayUtils.arrayEquals(other.properties(), properties())
        }

        /**
         * Spreads properties() so the hash covers the same fields that equals compares.
         */
        override fun hashCode(): Int = Objects.hash(*properties())

        override fun toString(): String =
            ArrayUtils.format("AgeGateActivityResult\$UnderAgeKidsMode:%s,%s", *properties())

        /**
         * Writes the mode and then isUnderage as 1 or 0; for example, mode 2 with underage true
         * writes 2, 1.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(ageGateMode)
            writeInt(if (isUnderage) flagTrue else flagFalse)
        }
    }

    object Cancelled : AgeGateActivityResult() {
        @JvmField
        val CREATOR = CancelledCreator()

        override fun describeContents() = 0

        /**
         * Carries no fields, so the parcel gets only the constant erasureFlag, 1.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(erasureFlag)
        }
    }

    object DeviceBlocked : AgeGateActivityResult() {
        @JvmField
        val CREATOR = DeviceBlockedCreator()

        override fun describeContents() = 0

        /**
         * Same single-int form as Cancelled.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(erasureFlag)
        }
    }

    object UnderAgeBlocked : AgeGateActivityResult() {
        @JvmField
        val CREATOR = UnderAgeBlockedCreator()

        override fun describeContents() = 0

        /**
         * Same single-int form as Cancelled.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(erasureFlag)
        }
    }

    /**
     * Booleans are written as flagTrue 1 and flagFalse 0, and erasureFlag is the lone int written
     * by results without fields.
     */
    companion object {
        private const val erasureFlag = 1
        private const val flagTrue = 1
        private const val flagFalse = 0
    }
}
