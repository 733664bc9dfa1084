/*
 * Declares the fields a WebRouter navigation event can carry, keyed by field name, for the
 * PumbaaFieldDefineProvider interface. The constructor builds a fixed map once, and getFieldDefine
 * and contains only read from it. Every entry is sourced from the call site and is stored under
 * either /data/category or /data/extra, so callers can route each named value to its place and
 * type without knowing the list themselves.
 */
package com.bytedance.pumbaa.hybrid.monitor.navigation;

import X.FieldSource;
import X.FieldDefine;
import X.FieldType;
import kotlin.collections.MapsKt;

import com.bytedance.pumbaa.core.event.config.PumbaaFieldDefineProvider;

import java.util.Map;

import kotlin.Pair;

public final class WebRouterFieldDefineProvider implements PumbaaFieldDefineProvider {
    /**
     * Maps each field name to its source, value type and storage path; the keys are distinct, so a
     * lookup yields at most one definition.
     */
    public final Map<String, FieldDefine> fieldDefines;

    public WebRouterFieldDefineProvider() {
        // Types are String except webrouter_router_query_field and webrouter_pre_url_info, typed
        // StringArray, and webrouter_jump_times, typed Long; eight keys (scheme, domain,
        // domain_type, event_type, webrouter_caller, webrouter_callee, webrouter_sec_link_scene,
        // webrouter_is_interior) go to /data/category and the other seventeen to /data/extra.
        fieldDefines = MapsKt.mapOf(new Pair[]{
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
    }

    @Override
    public final FieldDefine getFieldDefine(String s) {
        // A plain Map lookup, so any name not listed above yields null.
        return this.fieldDefines.get(s);
    }

    @Override
    public final boolean contains(String s) {
        // Tests the key alone, so it is true exactly for the names getFieldDefine resolves.
        return this.fieldDefines.containsKey(s);
    }

    @Override
    public final String triggerBiz() {
        // Returns the fixed tag WebRouter regardless of the map's contents.
        return "WebRouter";
    }
}
