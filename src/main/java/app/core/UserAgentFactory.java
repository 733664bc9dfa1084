package app.core;

import java.util.Set;

// 创建UserAgent
public final class UserAgentFactory implements DependencyFactory {
    @Override
    public final Object create(DependencyContainer container) {
        Set libraries = container.getAll(ListenerInfo.class);
        ListenerRegistry3 registry = ListenerRegistry3.instance;
        // Double-checked lazy creation. The second check inside the lock stops two threads from
        // each installing their own registry.
        if (registry == null) {
            synchronized (ListenerRegistry3.class) {
                registry = ListenerRegistry3.instance;
                if (registry == null) {
                    registry = new ListenerRegistry3();
                    ListenerRegistry3.instance = registry;
                }
            }
        }
        return new UserAgent(libraries, registry);
    }
}
