/*
 * Immutable description of one shortcut: its name and its string and drawable resource ids.
 * equals, hashCode and toString all work on the same three-element array from toArray.
 */
package app.core;

import X.ArrayUtils;

import java.util.Objects;

/**
 * 快捷方式的配置
 */
public final class ShortcutSpec {
    public final String name;
    public final int titleRes;
    public final int iconRes;

    public ShortcutSpec(String name, int titleRes, int iconRes) {
        this.name = name;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public final Object[] toArray() {
        return new Object[]{name, titleRes, iconRes};
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShortcutSpec)) {
            return false;
        }
        return ArrayUtils.arraysEqual(((ShortcutSpec) o).toArray(), toArray());
    }

    @Override
    public final int hashCode() {
        // The array is passed as the varargs array itself, so the hash comes from its three
        // elements, not from the array's identity.
        return Objects.hash(toArray());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("MiniShortcutManager$ShortcutSpec:%s,%s,%s", toArray());
    }
}
