package app.core;

/**
 * 区域信息接口
 */
public interface RegionInfo {
    /**
     * 获取系统区域代码
     *
     * @return 区域代码字符串
     */
    String getSysRegion();

    /**
     * 获取国家代码
     *
     * @return 国家代码字符串
     */
    String getCountry();

    /**
     * 获取国家/地区代码
     *
     * @return 国家/地区代码字符串
     */
    String getRegion();
    
}
