package app.core;

/**
 * 服务工厂接口，用于根据服务类创建对应的服务实例。
 *
 * <p>配合 {@link SingletonServiceLocator} 使用，提供按类型创建服务实例的能力。
 */
public interface ClassServiceFactory {

    /**
     * 根据指定的服务类创建对应的服务实例。
     *
     * <p>如果无法创建则返回 null。
     *
     * @param serviceClass 服务类，用于标识要创建的服务类型
     * @return 服务实例
     */
    <T> T create(Class<T> serviceClass);
}
