/*
 * Declares the field schema for RASP events as a table of FieldDefine entries keyed by field name.
 * getFieldDefine and contains answer lookups, and triggerBiz tags the table as RASP. Every entry
 * is a CallSite field stored under /data/category. All are Strings except parameters, typed Any,
 * and seclink_installed, typed Bool.
 */
package com.bytedance.pumbaa.hybrid.rasp;

import X.FieldDefine;
import X.FieldSource;
import X.FieldType;
import kotlin.collections.MapsKt;

import com.bytedance.pumbaa.core.event.config.PumbaaFieldDefineProvider;

import java.util.Map;

import kotlin.Pair;

public final class RASPFieldDefineProvider implements PumbaaFieldDefineProvider {
    /**
     * Built with the same mapOf construction as the WebRouter table: insertion order is kept, and
     * a repeated key would let the later pair win. Names such as querys and sl_domain are matched
     * exactly as written.
     */
    public final Map<String, FieldDefine> fieldDefines = MapsKt.mapOf(new Pair[]{
            new Pair<>("source", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/category")),
            new Pair<>("type", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/category")),
            new Pair<>("querys", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/category")),
            new Pair<>("query_str", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/category")),
            new Pair<>("scheme", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/category")),
            new Pair<>("url", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/category")),
            new Pair<>("host", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/category")),
            new Pair<>("sl_domain", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/category")),
            new Pair<>("path", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/category")),
            new Pair<>("origin", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/category")),
            new Pair<>("referer", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/category")),
            new Pair<>("ua", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/category")),
            new Pair<>("jsb_name", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/category")),
            new Pair<>("jsb_namespace", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/category")),
            new Pair<>("parameters", new FieldDefine(FieldSource.CallSite, FieldType.Any, "/data/category")),
            new Pair<>("seclink_installed", new FieldDefine(FieldSource.CallSite, FieldType.Bool, "/data/category"))
    });

    @Override
    public String triggerBiz() {
        return "RASP";
    }

    @Override
    public FieldDefine getFieldDefine(String fieldName) {
        // Yields null when the name is not in the table.
        return fieldDefines.get(fieldName);
    }

    @Override
    public boolean contains(String fieldName) {
        // Uses containsKey, and every stored value is a non-null FieldDefine, so true here means
        // getFieldDefine returns a definition.
        return fieldDefines.containsKey(fieldName);
    }
}
