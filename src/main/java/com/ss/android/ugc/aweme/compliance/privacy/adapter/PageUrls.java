/*
 * Holds the six privacy setting page URLs, one per setting, as a Gson-mapped value object. The
 * no-arg constructor fills every field with a built-in lynxview link. toArray gives the fixed
 * field order that equals, hashCode and toString all share, while toMap re-keys the same values
 * for lookup by setting name.
 */
package com.ss.android.ugc.aweme.compliance.privacy.adapter;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class PageUrls {
    @SerializedName("comments")
    public final String comments;
    @SerializedName("dm")
    public final String dm;
    @SerializedName("duet")
    public final String duet;
    @SerializedName("stitch")
    public final String stitch;
    @SerializedName("content_reuse_permission")
    public final String reuse;
    @SerializedName("display_profile_when_sharing_links")
    public final String displayProfile;

    /**
     * Gson uses a no-arg constructor when one is present, so a field missing from the JSON keeps
     * its default URL from here instead of becoming null.
     */
    public PageUrls() {
        this("aweme://lynxview?surl=https://cdn.example/pages/privacy_settings_comments_option/template.js&enter_from=account_privacy_page&click_start_time=1704445166012&thread_strategy=2&hide_nav_bar=1&use_spark=1&trans_status_bar=1&process_schema_time=1704445166015&key_async_load_jsb=1b981325-fa21-4562-9e6a-e36ba4a8bff31704445166017&follow_api_governance=1&page_create_time=1704445166017",
                "aweme://lynxview?surl=https://cdn.example/pages/privacy_settings_direct_messages_option/template.js&enter_from=account_privacy_page&click_start_time=1704445166012&thread_strategy=2&hide_nav_bar=1&use_spark=1&trans_status_bar=1&process_schema_time=1704445166015&key_async_load_jsb=1b981325-fa21-4562-9e6a-e36ba4a8bff31704445166017&follow_api_governance=1&page_create_time=1704445166017",
                "aweme://lynxview?surl=https://cdn.example/pages/privacy_settings_duet/template.js&enter_from=account_privacy_page&click_start_time=1704445166012&thread_strategy=2&hide_nav_bar=1&use_spark=1&trans_status_bar=1&process_schema_time=1704445166015&key_async_load_jsb=1b981325-fa21-4562-9e6a-e36ba4a8bff31704445166017&follow_api_governance=1&page_create_time=1704445166017",
                "aweme://lynxview?surl=https://cdn.example/pages/privacy_settings_stitch/template.js&enter_from=account_privacy_page&click_start_time=1704445166012&thread_strategy=2&hide_nav_bar=1&use_spark=1&trans_status_bar=1&process_schema_time=1704445166015&key_async_load_jsb=1b981325-fa21-4562-9e6a-e36ba4a8bff31704445166017&follow_api_governance=1&page_create_time=1704445166017",
                "aweme://lynxview?surl=https://cdn.example/pages/privacy_settings_reuse/template.js&enter_from=account_privacy_page&click_start_time=1704445166012&thread_strategy=2&hide_nav_bar=1&use_spark=1&trans_status_bar=1&process_schema_time=1704445166015&key_async_load_jsb=1b981325-fa21-4562-9e6a-e36ba4a8bff31704445166017&follow_api_governance=1&page_create_time=1704445166017",
                "aweme://lynxview?surl=https://cdn.example/pages/privacy_settings_display_profile/template.js&enter_from=account_privacy_page&click_start_time=1704445166012&thread_strategy=2&hide_nav_bar=1&use_spark=1&trans_status_bar=1&process_schema_time=1704445166015&key_async_load_jsb=1b981325-fa21-4562-9e6a-e36ba4a8bff31704445166017&follow_api_governance=1&page_create_time=1704445166017");
    }

    /**
     * Values are stored as given, with no null checks, so a null here flows into toArray, toMap
     * and equals.
     */
    public PageUrls(final String comments, final String dm, final String duet, final String stitch, final String reuse, final String displayProfile) {
        this.comments = comments;
        this.dm = dm;
        this.duet = duet;
        this.stitch = stitch;
        this.reuse = reuse;
        this.displayProfile = displayProfile;
    }

    public final Object[] toArray() {
        // Order matters: equals compares by position, and toString fills its six %s slots in this
        // order, comments first and displayProfile last.
        return new Object[]{this.comments, this.dm, this.duet, this.stitch, this.reuse, this.displayProfile};
    }

    public final Map<String, String> toMap() {
        // Some keys differ from the JSON names: comments is keyed as comment and dm as chatsets,
        // while the other four reuse their serialized names.
        return MapsKt.mapOf(
                new Pair<String, String>("comment", this.comments),
                new Pair<String, String>("chatsets", this.dm),
                new Pair<String, String>("duet", this.duet),
                new Pair<String, String>("stitch", this.stitch),
                new Pair<String, String>("content_reuse_permission", this.reuse),
                new Pair<String, String>("display_profile_when_sharing_links", this.displayProfile));
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, so equals(null) is false.
        if (!(other instanceof PageUrls)) {
            return false;
        }
        // Both sides are flattened with toArray, so the comparison covers exactly the six URL
        // fields in the same order.
        return ArrayUtils.deepEquals(((PageUrls) other).toArray(), this.toArray());
    }

    @Override
    public final int hashCode() {
        // The toArray result is passed as the varargs array itself, so the hash equals
        // Arrays.hashCode over the six values and covers the same fields that equals compares.
        return Objects.hash(this.toArray());
    }

    @Override
    public final String toString() {
        // The format string has exactly six placeholders, one for each toArray entry.
        return ArrayUtils.format("PageUrls:%s,%s,%s,%s,%s,%s", this.toArray());
    }
}
