// Stand-in for HybridKit's hybrid context: the dependencies a container hands its views, by type.
package shared;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HybridContext {
    private final Map<Class<?>, Object> dependencies = new ConcurrentHashMap<>();

    public <T> void putDependency(Class<T> type, T value) {
        dependencies.put(type, value);
    }

    public <T> T getDependency(Class<T> type) {
        return type.cast(dependencies.get(type));
    }
}
