/*
 * Lists purchase options with int codes and builds a map from code to constant when the class
 * loads; the JSON names "1" to "3" match the codes.
 */
package com.ss.android.ugc.aweme.model;

import com.google.gson.annotations.SerializedName;
import kotlin.collections.MapsKt;
import shared.PurchaseCategoryCompanion;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public enum PurchaseCategory implements Serializable {
    UNKNOWN(0),
    @SerializedName("1")
    PURCHASE_CATEGORY_DEFAULT_OPTION(1),
    @SerializedName("2")
    PURCHASE_CATEGORY_REMAINING_VIDEOS(2),
    @SerializedName("3")
    PURCHASE_CATEGORY_ENTIRE_COLLECTION(3);
    public static final Map<Integer, PurchaseCategory> map;

    public static final PurchaseCategoryCompanion Companion = new PurchaseCategoryCompanion();

    public final int code;

    PurchaseCategory(int code) {
        this.code = code;
    }


    static {
        PurchaseCategory[] values = values();
        int m = MapsKt.mapCapacity(values.length);
        // Sized at least 16 before the four entries go in.
        if (m < 16) m = 16;
        LinkedHashMap<Integer, PurchaseCategory> linkedHashMap = new LinkedHashMap<>(m);
        for (PurchaseCategory purchaseCategory : values) {
            linkedHashMap.put(purchaseCategory.code, purchaseCategory);
        }
        map = linkedHashMap;
    }
}
