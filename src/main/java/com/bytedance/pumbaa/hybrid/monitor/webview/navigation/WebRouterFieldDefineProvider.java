/*
 * Declares the field schema for WebRouter navigation events as a table keyed by field name, where
 * each FieldDefine holds the field's source, its value type and a path under /data. getFieldDefine
 * and contains both look up that table, and triggerBiz supplies the constant tag that ties it to
 * WebRouter. Every entry is a CallSite field. Most are Strings, a few are StringArray or Long, and
 * each is placed under either /data/category or /data/extra.
 */
package com.bytedance.pumbaa.hybrid.monitor.webview.navigation;

import X.FieldDefine;
import X.FieldSource;
import X.FieldType;
import kotlin.collections.MapsKt;

import com.bytedance.pumbaa.core.event.config.PumbaaFieldDefineProvider;

import java.util.Map;

import kotlin.Pair;

public final class WebRouterFieldDefineProvider implements PumbaaFieldDefineProvider {
    /**
     * Kotlin's mapOf builds this table once per instance and keeps insertion order. A repeated key
     * would let the later pair overwrite the earlier one, so each field name should appear only
     * once. To add a field, add one pair here; for example domain is a String under
     * /data/category, and webrouter_jump_times is a Long under /data/extra.
     */
    public final Map<String, FieldDefine> fieldDefines = MapsKt.mapOf(new Pair[]{
            new Pair<>("scheme", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/category")),
            new Pair<>("url", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/extra")),
            new Pair<>("domain", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/category")),
            new Pair<>("domain_type", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/category")),
            new Pair<>("query_fields", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/extra")),
            new Pair<>("path", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/extra")),
            new Pair<>("event_type", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/category")),
            new Pair<>("webrouter_view_class", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/extra")),
            new Pair<>("webrouter_view_hierarchy", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/extra")),
            new Pair<>("webrouter_type", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/extra")),
            new Pair<>("webrouter_container_type", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/extra")),
            new Pair<>("webrouter_container_name", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/extra")),
            new Pair<>("webrouter_caller", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/category")),
            new Pair<>("webrouter_callee", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/category")),
            new Pair<>("webrouter_caller_component", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/extra")),
            new Pair<>("webrouter_router_url", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/extra")),
            new Pair<>("webrouter_router_path", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/extra")),
            new Pair<>("webrouter_router_query_field", new FieldDefine(FieldSource.CallSite, FieldType.StringArray, "/data/extra")),
            new Pair<>("webrouter_session_id", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/extra")),
            new Pair<>("webrouter_jump_times", new FieldDefine(FieldSource.CallSite, FieldType.Long, "/data/extra")),
            new Pair<>("webrouter_spark_runtime", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/extra")),
            new Pair<>("webrouter_sec_link_scene", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/category")),
            new Pair<>("webrouter_is_interior", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/category")),
            new Pair<>("webrouter_caller_stack", new FieldDefine(FieldSource.CallSite, FieldType.String, "/data/extra")),
            new Pair<>("webrouter_pre_url_info", new FieldDefine(FieldSource.CallSite, FieldType.StringArray, "/data/extra"))
    });

    @Override
    public String triggerBiz() {
        // Constant business tag for this table; the RASP provider returns a different value from
        // the same method.
        return "WebRouter";
    }

    @Override
    public FieldDefine getFieldDefine(String fieldName) {
        // Returns null for a name that has no entry, so callers must handle null or check contains
        // first.
        return fieldDefines.get(fieldName);
    }

    @Override
    public boolean contains(String fieldName) {
        // Exact, case-sensitive key match, so scheme matches but Scheme does not.
        return fieldDefines.containsKey(fieldName);
    }
}
