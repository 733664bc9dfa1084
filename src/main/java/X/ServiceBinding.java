/*
 * Pairs a per-class instance map with the function that makes an owner's instance; the class
 * itself only holds them.
 */
package X;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;

/**
 * Instances registered per service class for one kind of owner (profile cards or profile ads);
 * creator makes the instance registered for an owner.
 */
public final class ServiceBinding {
    /**
     * ConcurrentHashMap allows access from several threads and rejects null keys and values, so a
     * null instance cannot be stored.
     */
    public final Map<Class, Object> instances = new ConcurrentHashMap<>();
    public final Function1<Object, Object> creator;

    public ServiceBinding(Function1<Object, Object> creator) {
        this.creator = creator;
    }
}
