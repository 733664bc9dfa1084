/*
 * Holds four optional numeric marketplace attributes that Gson maps from JSON and that can be
 * written to an Android Parcel. writeToParcel emits each field as a presence flag followed by its
 * value. CREATOR, a MarketplaceContextCreator, builds instances back from parcels, so the read
 * side must consume this same order and encoding.
 */
package com.ss.android.ugc.aweme.creativetool.marketplace.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonFieldName
import common.MarketplaceContextCreator

class MarketplaceContext constructor(
    @field:JsonFieldName("item_marketplace")
    @JvmField
    var itemMarketplace: Int? = null,
    @field:JsonFieldName("current_price")
    @JvmField
    var originPrice: Long? = null,
    @field:JsonFieldName("condition")
    @JvmField
    var condition: Int? = null,
    @field:JsonFieldName("category")
    @JvmField
    var category: Int? = null,
) : Parcelable {

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is MarketplaceContext -> false
        itemMarketplace != other.itemMarketplace -> false
        originPrice != other.originPrice -> false
        condition != other.condition -> false
        category != other.category -> false
        else -> true
    }

    /**
     * Kotlin's hashCode on a nullable yields 0 for null, so an all-null instance hashes to 0. With
     * itemMarketplace = 1 and the rest null, the result is 1*31*31*31 = 29791.
     */
    override fun hashCode(): Int {
        var result = itemMarketplace.hashCode()
        result = 31 * result + originPrice.hashCode()
        result = 31 * result + condition.hashCode()
        result = 31 * result + category.hashCode()
        return result
    }

    override fun toString(): String =
        "MarketplaceContext(itemMarketplace=$itemMarketplace, originPrice=$originPrice, condition=$condition, category=$category)"


    /**
     * Writes the fields in the fixed order itemMarketplace, originPrice, condition, category. Each
     * becomes an int 1 and then its value, or a lone int 0 when null; originPrice is written as a
     * long and the others as ints. For example, itemMarketplace = 3 with the rest null yields the
     * ints 1, 3, 0, 0, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (itemMarketplace == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemMarketplace!!)
        }
        if (originPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(originPrice!!)
        }

        if (condition == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(condition!!)
        }

        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(category!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarketplaceContext> = MarketplaceContextCreator()
    }
}
