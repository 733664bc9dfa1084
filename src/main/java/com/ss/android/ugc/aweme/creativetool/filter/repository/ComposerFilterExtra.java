/*
 * Immutable wrapper around one filter config string, with equality, hashing and a text form all
 * built from that single field.
 */
package com.ss.android.ugc.aweme.creativetool.filter.repository;

import X.ArrayUtils;

import java.util.Objects;

public final class ComposerFilterExtra {
    public final String filterconfig;

    public ComposerFilterExtra(String filterconfig) {
        this.filterconfig = filterconfig;
    }

    /**
     * Wrapping the one field in an array lets equals, hashCode and toString share one field list,
     * in the same way as the other holder classes.
     */
    private Object[] getObjects() {
        return new Object[]{filterconfig};
    }

    public final String component1() {
        return this.filterconfig;
    }

    public final ComposerFilterExtra copy(String filterconfig) {
        return new ComposerFilterExtra(filterconfig);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ComposerFilterExtra)) {
            return false;
        }
        return ArrayUtils.equals(((ComposerFilterExtra) o).getObjects(), getObjects());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getObjects());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("ComposerFilterExtra:%s", getObjects());
    }
}
