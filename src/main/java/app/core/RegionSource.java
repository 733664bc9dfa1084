package app.core;

/**
 * 区域数据来源抽象类，负责解析具体的国家/地区代码。
 */
public abstract class RegionSource {
    
    /**
     * 解析并返回国家/地区代码。
     *
     * @return 国家/地区代码
     */
    public abstract String resolveRegion();

}
