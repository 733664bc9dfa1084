/*
 * Defines the report fields the WebRouter business may carry, as one read-only map from field name
 * to definition, built when an instance is created. Each definition sets where the value comes
 * from (the call site), its type, and the JSON path that holds it, either the category or the
 * extra section. The lookup and membership methods both read that one map, so a name always gets
 * either a definition and true or null and false, never a mix.
 */
package com.bytedance.pumbaa.hybrid.monitor.webview.report;

import X.FieldDefine;
import X.FieldSource;
import X.FieldType;
import kotlin.collections.MapsKt;

import com.bytedance.pumbaa.core.event.config.PumbaaFieldDefineProvider;

import java.util.Map;

import kotlin.Pair;

/**
 * Keeps no state besides the map, so its answers never change over its lifetime; each instance
 * builds its own map of twenty-eight entries.
 */
public final class WebRouterFieldDefineProvider implements PumbaaFieldDefineProvider {

    /**
     * Every entry is FieldSource.CallSite, and every path is either "/data/category" or
     * "/data/extra". All types are String except three: webrouter_router_query_field and
     * webrouter_pre_url_info are StringArray, and webrouter_jump_times is Long. To add a field,
     * add a pair here; a name not listed is absent for contains and yields null from LCC.
     */
    public final Map<String, FieldDefine> fieldDefinitions = MapsKt.mapOf(
        new Pair<>("scheme",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/category"
            )
        ),
        new Pair<>("url",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("domain",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/category"
            )
        ),
        new Pair<>("domain_type",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/category"
            )
        ),
        new Pair<>("query_fields",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("path",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("event_type",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/category"
            )
        ),
        new Pair<>("webrouter_view_class",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_view_webclient",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_view_chromeclient",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_view_hierarchy",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_type",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_container_type",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_container_name",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_caller",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/category"
            )
        ),
        new Pair<>("webrouter_callee",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/category"
            )
        ),
        new Pair<>("webrouter_caller_component",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_router_url",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_router_path",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_router_query_field",
            new FieldDefine(FieldSource.CallSite,
                FieldType.StringArray,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_session_id",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_jump_times",
            new FieldDefine(FieldSource.CallSite,
                FieldType.Long,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_spark_runtime",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_spark_uiType",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/category"
            )
        ),
        new Pair<>("webrouter_sec_link_scene",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/category"
            )
        ),
        new Pair<>("webrouter_is_interior",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/category"
            )
        ),
        new Pair<>("webrouter_caller_stack",
            new FieldDefine(FieldSource.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_pre_url_info",
            new FieldDefine(FieldSource.CallSite,
                FieldType.StringArray,
                "/data/extra"
            )
        )
    );

    /**
     * Keys match exactly and by case: "webrouter_spark_uiType" gets a String definition at
     * /data/category, while "webrouter_spark_uitype" or "Scheme" gets nothing.
     */
    @Override
    public final FieldDefine getFieldDefine(String s) {
        // Map.get returns null for an unlisted name instead of throwing, so callers must check the
        // result before using it.
        return fieldDefinitions.get(s);
    }

    /**
     * Agrees with getFieldDefine, because no entry maps to a null definition; a true result means
     * the lookup returns a definition.
     */
    @Override
    public final boolean contains(String s) {
        // Checks keys only, so the same membership test covers fields of all three types and both
        // paths.
        return fieldDefinitions.containsKey(s);
    }

    /**
     * Returns the same constant on every call, tying every field in this map to the WebRouter
     * business.
     */
    @Override
    public final String triggerBiz() {
        return "WebRouter";
    }
}
