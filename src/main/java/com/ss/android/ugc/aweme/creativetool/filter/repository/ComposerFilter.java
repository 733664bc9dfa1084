/*
 * Mutable value holder for a composer filter: its config, whether the seekbar is enabled, the
 * effect id and a progress value. Equality, hashing and the text form all go through one field
 * array, so they always agree on which fields count.
 */
package com.ss.android.ugc.aweme.creativetool.filter.repository;

import X.ArrayUtils;

import java.util.Objects;

public final class ComposerFilter {
    public FilterExtra filterconfig;
    public boolean enableSeekbar;
    public int progress;

    public final boolean getEnableSeekbar() {
        return this.enableSeekbar;
    }

    public String effectId;

    public final void setEffectId(String effectId) {
        this.effectId = effectId;
    }

    public ComposerFilter(FilterExtra filterconfig, boolean enableSeekbar, String effectId, int progress) {
        this.filterconfig = filterconfig;
        this.enableSeekbar = enableSeekbar;
        this.effectId = effectId;
        this.progress = progress;
    }

    /**
     * The element order matches the constructor and component1 to component4, and it sets the
     * order of values in toString.
     */
    private Object[] getObjects() {
        return new Object[]{filterconfig, enableSeekbar, effectId, progress};
    }

    public final FilterExtra component1() {
        return this.filterconfig;
    }

    public final boolean component2() {
        return this.enableSeekbar;
    }

    public final String component3() {
        return this.effectId;
    }

    public final int component4() {
        return this.progress;
    }

    public final ComposerFilter copy(FilterExtra filterconfig, boolean enableSeekbar, String effectId, int progress) {
        return new ComposerFilter(filterconfig, enableSeekbar, effectId, progress);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ComposerFilter)) {
            return false;
        }
        return ArrayUtils.equals(((ComposerFilter) o).getObjects(), getObjects());
    }

    @Override
    public final int hashCode() {
        // Passing the array as the varargs argument hashes its four elements. Every field is
        // mutable, so changing one while the object is in a hash set or used as a map key leaves
        // it in the wrong bucket.
        return Objects.hash(getObjects());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("ComposerFilter:%s,%s,%s,%s", getObjects());
    }
}
