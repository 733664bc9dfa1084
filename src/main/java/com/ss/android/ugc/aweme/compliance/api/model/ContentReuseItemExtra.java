/*
 * Carries an inconsistent count and a content-reuse permission flag for an item-level popup, read
 * from inconsistent_count and no_pa_content_reuse_permission when PopupExtraTypeAdapter sees JSON
 * type 2. Every value-based method uses the order inconsistentCount, then
 * noPaContentReusePermission.
 */
package com.ss.android.ugc.aweme.compliance.api.model;

import com.google.gson.annotations.SerializedName;
import X.ArrayUtils;

import java.util.Objects;

public final class ContentReuseItemExtra extends PopupExtra {

    @SerializedName("inconsistent_count")
    public final int inconsistentCount;

    @SerializedName("no_pa_content_reuse_permission")
    public final int noPaContentReusePermission;

    public ContentReuseItemExtra() {
        // Defaults are a count of 0 and a permission flag of 1. Gson can call this constructor, so
        // either key missing from the JSON keeps its default.
        this(0, 1);
    }

    private Object[] getObjects() {
        return new Object[]{Integer.valueOf(this.inconsistentCount), Integer.valueOf(this.noPaContentReusePermission)};
    }

    public ContentReuseItemExtra(int inconsistentCount, int noPaContentReusePermission) {
        // Instances built in code get base type 0 rather than 2.
        super(0);
        this.inconsistentCount = inconsistentCount;
        this.noPaContentReusePermission = noPaContentReusePermission;
    }

    public final int component1() {
        return this.inconsistentCount;
    }

    public final int component2() {
        return this.noPaContentReusePermission;
    }

    public final ContentReuseItemExtra copy(int inconsistentCount, int noPaContentReusePermission) {
        return new ContentReuseItemExtra(inconsistentCount, noPaContentReusePermission);
    }

    public final int getInconsistentCount() {
        return this.inconsistentCount;
    }

    public final int getNoPaContentReusePermission() {
        return this.noPaContentReusePermission;
    }

    @Override
    public int hashCode() {
        // Hashes the same two values that equals compares, so equal objects always hash alike.
        return Objects.hash(new Object[]{Integer.valueOf(this.inconsistentCount), Integer.valueOf(this.noPaContentReusePermission)});
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentReuseItemExtra)) {
            return false;
        }
        return ArrayUtils.deepEquals(((ContentReuseItemExtra) obj).getObjects(), getObjects());
    }

    @Override
    public String toString() {
        return ArrayUtils.format("ContentReuseItemExtra:%s,%s", getObjects());
    }
}
