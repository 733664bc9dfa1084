package com.bytedance.pumbaa.hybrid.monitor.webview.report;

import X.FieldCategory;
import X.FieldDefinition;
import X.FieldType;
import X.PairMaps;

import com.bytedance.pumbaa.core.event.config.PumbaaFieldDefineProvider;

import java.util.Map;

import kotlin.Pair;

/**
 * Field schema for WebRouter events. It maps each field name to a category, a value type and a
 * target path. Lookups match the exact, case-sensitive key, so "webrouter_spark_uiType" must keep
 * its capital T.
 */
public final class WebRouterFieldDefineProvider implements PumbaaFieldDefineProvider {

    /**
     * Every entry is FieldCategory.CallSite, and every path is either "/data/category" or
     * "/data/extra". All types are String except three: webrouter_router_query_field and
     * webrouter_pre_url_info are StringArray, and webrouter_jump_times is Long. To add a field,
     * add a pair here; a name not listed is absent for contains and yields null from LCC.
     */
    public final Map<String, FieldDefinition> fieldDefinitions = PairMaps.mapOf(
        new Pair<>("scheme",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/category"
            )
        ),
        new Pair<>("url",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("domain",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/category"
            )
        ),
        new Pair<>("domain_type",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/category"
            )
        ),
        new Pair<>("query_fields",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("path",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("event_type",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/category"
            )
        ),
        new Pair<>("webrouter_view_class",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_view_webclient",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_view_chromeclient",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_view_hierarchy",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_type",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_container_type",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_container_name",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_caller",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/category"
            )
        ),
        new Pair<>("webrouter_callee",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/category"
            )
        ),
        new Pair<>("webrouter_caller_component",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_router_url",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_router_path",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_router_query_field",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.StringArray,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_session_id",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_jump_times",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.Long,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_spark_runtime",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_spark_uiType",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/category"
            )
        ),
        new Pair<>("webrouter_sec_link_scene",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/category"
            )
        ),
        new Pair<>("webrouter_is_interior",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/category"
            )
        ),
        new Pair<>("webrouter_caller_stack",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.String,
                "/data/extra"
            )
        ),
        new Pair<>("webrouter_pre_url_info",
            new FieldDefinition(FieldCategory.CallSite,
                FieldType.StringArray,
                "/data/extra"
            )
        )
    );

    /**
     * Returns the definition for the given field name, or null when the name is not a key, as
     * Map.get does.
     */
    @Override
    public final FieldDefinition LCC(String s) {
        return fieldDefinitions.get(s);
    }

    /**
     * Uses the same key set as LCC, and every value above is a new non-null object, so this is
     * true exactly when LCC returns non-null.
     */
    @Override
    public final boolean contains(String s) {
        return fieldDefinitions.containsKey(s);
    }

    /**
     * Fixed business tag for all the fields above; it does not depend on which field is queried.
     */
    @Override
    public final String triggerBiz() {
        return "WebRouter";
    }
}
