/*
 * Fixed set of referral and campaign parameter names, such as referrer and utm_source, built once
 * from an array.
 */
package app.core;

import java.util.Set;

import kotlin.collections.ArraysKt;

public final class TrackingParamKeys {
    public static final Set<String> KEYS = ArraysKt.toSet(new String[]{"params_url", "referer", "referrer_url", "page_name", "utm_campaign", "utm_source", "gd_label", "ug_launch_url", "ug_launch_category", "media_source", "af_c_id", "af_adset_id", "af_ad_id", "channel", "placement", "af_siteid", "pid"});
}
