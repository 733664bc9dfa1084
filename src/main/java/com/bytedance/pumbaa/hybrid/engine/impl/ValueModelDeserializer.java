/*
 * Builds a ValueModel from the "type", "sub_type" and "value" entries found with LIIILL on
 * json.LFI(). Both type names go through ValueTypeCompanion.fromName, with a missing name passed
 * as the empty string. The CASES slot for the type decides how "value" is read; in the array case,
 * the slot for the sub-type decides how each element is read. Any case that finds no "value"
 * leaves the value null, and the result always carries both resolved types.
 */
package com.bytedance.pumbaa.hybrid.engine.impl;

import kotlin.collections.CollectionsKt;
import common.ValueType;
import common.ValueTypeCompanion;
import common.ValueTypeSwitchMap;

import com.bytedance.pumbaa.hybrid.engine.api.model.ValueModel;
import com.google.gson.g;
import com.google.gson.h;
import com.google.gson.i;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.l;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ValueModelDeserializer implements h<ValueModel> {
    @Override
    public final Object LB(i json, Type type, TreeTypeAdapter.a context) {
        l jsonObject = json.LFI();
        ValueTypeCompanion companion = ValueType.Companion;
        i typeElement = jsonObject.LIIILL("type");
        Object value = null;
        // A missing "type" entry, or one whose LII gives null, falls back to the empty string
        // before the lookup.
        String typeName = typeElement != null ? typeElement.LII() : null;
        String subTypeName = "";
        String typeKey = typeName == null ? "" : typeName;
        companion.getClass();
        ValueType valueType = ValueTypeCompanion.fromName(typeKey);
        i subTypeElement = jsonObject.LIIILL("sub_type");
        if (subTypeElement != null) {
            // The same null fallback applies to "sub_type": a missing entry or a null LII leaves
            // subTypeName as the empty string.
            String subTypeString = subTypeElement.LII();
            if (subTypeString != null) {
                subTypeName = subTypeString;
            }
        }
        ValueType subType = ValueTypeCompanion.fromName(subTypeName);
        int[] cases = ValueTypeSwitchMap.CASES;
        // The case number comes from CASES at the enum's ordinal; the type and the sub-type are
        // looked up in the same table.
        switch (cases[valueType.ordinal()]) {
            case 1: {
                i valueElement = jsonObject.LIIILL("value");
                if (valueElement != null) {
                    // Only the int value of the Number from LICI is kept; a null Number leaves the
                    // value null.
                    Number number = valueElement.LICI();
                    if (number != null) {
                        value = number.intValue();
                    }
                }
                break;
            }
            case 2: {
                i valueElement = jsonObject.LIIILL("value");
                if (valueElement != null) {
                    value = valueElement.LII();
                }
                break;
            }
            case 3: {
                i valueElement = jsonObject.LIIILL("value");
                g array;
                // A missing entry, or one whose LFFLLL gives null, becomes a new empty g, so
                // sub-type cases 1 and 2 yield an empty list instead of null.
                if (valueElement == null || (array = valueElement.LFFLLL()) == null) {
                    array = new g();
                }
                // sub_type decides how the array elements are read
                switch (cases[subType.ordinal()]) {
                    case 1: {
                        // collectionSizeOrDefault presizes the list to the array's size when it is
                        // a Collection, or to 10 otherwise.
                        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(array, 10));
                        value = list;
                        for (i item : array) {
                            list.add(Integer.valueOf(item.LICI().intValue()));
                        }
                        break;
                    }
                    case 2: {
                        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(array, 10));
                        value = list;
                        for (i item : array) {
                            list.add(item.LII());
                        }
                        break;
                    }
                    default:
                        // Other sub-types are passed to context.L with List.class; without a
                        // context the value stays null.
                        if (context != null) {
                            value = context.L(array, List.class);
                        }
                        break;
                }
                break;
            }
            case 4: {
                i valueElement = jsonObject.LIIILL("value");
                if (valueElement != null) {
                    // Case 4 stores whatever LD returns, with no further conversion.
                    value = valueElement.LD();
                }
                break;
            }
            case 5: {
                i valueElement = jsonObject.LIIILL("value");
                if (valueElement != null) {
                    value = valueElement.LII();
                }
                break;
            }
            // Any other slot value leaves value null, but the ValueModel is still built with both
            // types.
            default:
                break;
        }
        return new ValueModel(valueType, value, subType);
    }
}
