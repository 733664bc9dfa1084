package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 列表判空辅助工具。
 */
public final class ListUtils {
    /**
     * 判断列表是否为空
     *
     * @param list 待判断的列表
     * @param <T>  列表数据的类型
     * @return true 空，false 非空
     */
    public static <T> boolean isEmpty(List<T> list) {
        // A null list counts as empty, so callers need no separate null check.
        return list == null || list.size() == 0;
    }

    /** The element at index, or null when the list is null or too short. */
    public static <T> T getOrNull(int index, List<T> list) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** An unmodifiable copy; later changes to the source list are not seen. */
    public static <T> List<T> copyOf(List<T> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }
}
