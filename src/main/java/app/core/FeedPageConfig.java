/*
 * Immutable settings for one feed page: a name, a Kotlin Function0 that supplies a FeedRepository,
 * and the replace, pageSize, mode and preload options. The options can be swapped for defaults
 * through a bit mask. Equality, hash and toString are all built from the six values in values().
 */
package app.core;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class FeedPageConfig {
    public final String name;
    public final Function0<FeedRepository> loader;
    public final boolean replace;
    public final int pageSize;
    public final LoadMode mode;
    public final boolean preload;

    public FeedPageConfig() {
        // Throwing null raises NullPointerException, so this constructor always fails. Use the
        // seven-argument one.
        throw null;
    }

    // Set bits of defaultsMask replace the given replace, pageSize, mode and preload with their defaults.
    public FeedPageConfig(String name, Function0 loader, boolean replace, int pageSize, LoadMode mode, boolean preload, int defaultsMask) {
        // Only bits 0x4, 0x8, 0x10 and 0x20 are tested, so name and loader are always kept as
        // given. For example, a mask of 0x18 gives mode SET and pageSize 1 and keeps the passed
        // replace and preload.
        LoadMode resolvedMode = (defaultsMask & 0x10) != 0 ? LoadMode.SET : mode;
        boolean resolvedReplace = (defaultsMask & 4) != 0 ? false : replace;
        int resolvedPageSize = (defaultsMask & 8) != 0 ? 1 : pageSize;
        boolean resolvedPreload = (defaultsMask & 0x20) != 0 ? true : preload;
        this.name = name;
        this.loader = loader;
        this.replace = resolvedReplace;
        this.pageSize = resolvedPageSize;
        this.mode = resolvedMode;
        this.preload = resolvedPreload;
    }

    /**
     * Adding a field means adding it here too, or equals and hashCode will ignore it.
     */
    public final Object[] values() {
        return new Object[] {name, loader, replace, pageSize, mode, preload};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            return !(obj instanceof FeedPageConfig)
                    ? false
                    : X.ArrayUtils.arrayEquals(((FeedPageConfig) obj).values(), this.values());
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hash(values());
    }

    @Override
    public final String toString() {
        return X.ArrayUtils.format("FeedPageConfig:%s,%s,%s,%s,%s,%s", values());
    }
}
