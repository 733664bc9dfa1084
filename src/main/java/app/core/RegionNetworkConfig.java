/*
 * Value object that pairs a name with a request signer. equals, hashCode and toString all read the
 * two-element array from getValues. So two configs with equal name and signer are equal, hash
 * alike, and print as "NetworkConfig:" followed by the name and the signer.
 */
package app.core;

import java.util.Objects;

/**
 * 网络配置，包含配置名称和请求签名器，
 * 支持相等性比较、哈希计算和字符串表示。
 */
public final class RegionNetworkConfig {
    /**
     * 网络配置的名称标识符。
     */
    public final String name;
    
    /**
     * 网络请求签名器。
     */
    public final RequestSigner signer;
    
    /**
     * 构造函数，初始化网络配置。
     * 
     * @param name 网络配置名称
     * @param signer 请求签名器
     */
    public RegionNetworkConfig(String name, DefaultRequestSigner signer) {
        // The constructor takes a DefaultRequestSigner but stores it under the RequestSigner
        // interface type.
        this.name = name;
        this.signer = signer;
    }
    
    /**
     * 获取网络配置的字段值数组，用于相等性比较、哈希计算和字符串表示。
     * 
     * @return 包含name和signer字段值的对象数组
     */
    public Object[] getValues() {
        // equals, hashCode and toString all use this array, so a new field takes part in all three
        // only if it is added here.
        return new Object[]{
            name,
            signer
        };
    }
    
    /**
     * 比较当前对象与指定对象是否相等。
     * 
     * @param otherObject 要比较的对象
     * @return 如果对象相等返回true，否则返回false
     */
    @Override
    public boolean equals(Object otherObject) {
        // The same instance returns at once. Otherwise the signer is compared by its own equals,
        // so if its class keeps identity equality, configs holding different signer objects are
        // unequal even with the same name.
        if (this == otherObject) {
            return true;
        }
        // Two configs are equal when their name and signer values are equal, so equality does not
        // depend on identity.
        return otherObject instanceof RegionNetworkConfig &&
               ArrayFormatUtils.arrayEquals(((RegionNetworkConfig) otherObject).getValues(), getValues());
    }
    
    /**
     * 计算当前对象的哈希码。
     * 
     * @return 对象的哈希码值
     */
    @Override
    public int hashCode() {
        // Objects.hash takes the array itself as its varargs, so the hash combines name and
        // signer, not the array's identity.
        return Objects.hash(getValues());
    }
    
    /**
     * 返回当前对象的字符串表示。
     * 
     * @return 包含配置名称和签名器的格式化字符串
     */
    @Override
    public String toString() {
        // The name comes first and the signer second, in the order getValues gives.
        return ArrayFormatUtils.format2("NetworkConfig:%s,%s", getValues());
    }
}
