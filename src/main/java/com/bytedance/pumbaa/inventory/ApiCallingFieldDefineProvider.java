/*
 * Declares the fields that the "Apicalling" trigger supplies. Each field name maps to a
 * FieldDefine that gives its source (always CallSite), its type and a target path.
 * contact_permission goes to /data/category, and the other five fields go to /data/extra.
 * query_uri and permission are string arrays, and the rest are single strings. Lookups are direct
 * queries on the fixed map built in the constructor.
 */
package com.bytedance.pumbaa.inventory;

import X.FieldDefine;
import X.FieldSource;
import X.FieldType;
import kotlin.collections.MapsKt;

import com.bytedance.pumbaa.core.event.config.PumbaaFieldDefineProvider;

import java.util.Map;

import kotlin.Pair;

public final class ApiCallingFieldDefineProvider implements PumbaaFieldDefineProvider {

    public final Map<String, FieldDefine> fieldDefines;

    public ApiCallingFieldDefineProvider() {
        // Built once per provider instance from six pairs. All six keys are distinct, so each pair
        // is one entry.
        fieldDefines = MapsKt.mapOf(new Pair[]{
                new Pair<>(
                        "contact_permission",
                        new FieldDefine(
                                FieldSource.CallSite, FieldType.String, "/data/category")
                ),
                new Pair<>(
                        "query_uri",
                        new FieldDefine(
                                FieldSource.CallSite, FieldType.StringArray, "/data/extra")
                ),
                new Pair<>(
                        "call_site",
                        new FieldDefine(
                                FieldSource.CallSite, FieldType.String, "/data/extra")
                ),
                new Pair<>(
                        "cert_token",
                        new FieldDefine(
                                FieldSource.CallSite, FieldType.String, "/data/extra")
                ),
                new Pair<>(
                        "cookie_params",
                        new FieldDefine(
                                FieldSource.CallSite, FieldType.String, "/data/extra")
                ),
                new Pair<>(
                        "permission",
                        new FieldDefine(
                                FieldSource.CallSite, FieldType.StringArray, "/data/extra")
                )
        });
    }

    @Override
    public final String triggerBiz() {
        // Names the business trigger whose fields this provider describes.
        return "Apicalling";
    }

    @Override
    public final FieldDefine getFieldDefine(String fieldName) {
        // Returns null for any name that is not one of the six defined fields. Callers can check
        // contains first.
        return fieldDefines.get(fieldName);
    }

    @Override
    public final boolean contains(String fieldName) {
        return fieldDefines.containsKey(fieldName);
    }
}
