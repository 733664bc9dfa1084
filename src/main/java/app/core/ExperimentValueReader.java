package app.core;

/**
 * 实验值读取器接口
 */
public interface ExperimentValueReader {

    /**
     * 读取任意类型的实验值.
     * @param defaultValue 默认值
     * @param key 配置key
     * @param isExp 是否为实验key
     * @return 配置值,如果不存在则返回null
     */
    Object getObject(Object defaultValue, String key, boolean isExp);

    /**
     * 读取Boolean类型的实验值
     * @param key 配置key
     * @param isExp 是否为实验配置
     * @return 配置值,如果不存在则返回null
     */
    Boolean getBoolean(String key, boolean isExp);

    /**
     * 读取Integer类型的实验值
     * @param key 配置key
     * @param isExp 是否为实验配置
     * @return 配置值,如果不存在则返回null
     */
    Integer getInt(String key, boolean isExp);

    /**
     * 读取Long类型的实验值
     * @param key 配置key
     * @param isExp 是否为实验配置
     * @return 配置值,如果不存在则返回null
     */
    Long getLong(String key, boolean isExp);

    /**
     * 读取String类型的实验值
     * @param key 配置key
     * @param isExp 是否为实验配置
     * @return 配置值,如果不存在则返回null
     */
    String getString(String key, boolean isExp);

}
