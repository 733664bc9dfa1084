/*
 * Immutable region code and display name, compared by value: equals, hashCode and toString all
 * read the same two-element array from getValues. DEFAULT holds empty strings for both fields, and
 * PARAM_KEYS lists two parameter key names.
 */
package app.core;

import java.util.Objects;

/**
 * 区域数据类，用于存储特定区域的相关信息
 */
public final class Region {
    /**
     * 区域代码字符串，用于标识不同的地理位置
     */
    public final String code;

    /**
     * 区域名称字符串，表示区域的显示名称
     */
    public final String name;

    /**
     * 构造函数，初始化区域对象
     *
     * @param code 区域代码字符串
     * @param name 区域名称字符串
     */
    public Region(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * 获取区域对象的值数组，用于生成哈希码等操作
     *
     * @return 包含区域代码和名称的对象数组
     */
    public Object[] getValues() {
        return new Object[]{code, name};
    }

    @Override
    public boolean equals(Object other) {
        // 重写equals方法，判断两个区域对象是否相等
        if (this == other) {
            return true;
        }
        // A null or non-Region argument fails the instanceof check and gives false.
        return other instanceof Region
                && ArrayFormatUtils.arrayEquals(((Region) other).getValues(), getValues());
    }

    /**
     * Regions equal by code and name produce the same hash, which keeps them consistent as map or
     * set keys.
     */
    @Override
    public int hashCode() {
        // 重写hashCode方法，基于区域代码和名称生成哈希码
        return Objects.hash(getValues());
    }

    @Override
    public String toString() {
        return ArrayFormatUtils.format2("Region:%s,%s", getValues());
    }

    public static final String[] PARAM_KEYS = new String[]{"did", "uid"};

    /**
     * 默认区域对象，使用空字符串作为默认值
     */
    public static final Region DEFAULT = new Region("", "");
}
