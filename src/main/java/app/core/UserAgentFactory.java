/*
 * Creates a UserAgent from every ListenerInfo in the container and the shared
 * LibraryVersionRegistry.
 */
package app.core;

import java.util.Set;

// 创建UserAgent
public final class UserAgentFactory implements DependencyFactory {
    @Override
    public final Object create(DependencyContainer container) {
        Set libraries = container.getAll(ListenerInfo.class);
        LibraryVersionRegistry registry = LibraryVersionRegistry.instance;
        // Double-checked locking on the class creates the registry once; the inner re-read keeps
        // two threads from each installing their own.
        if (registry == null) {
            synchronized (LibraryVersionRegistry.class) {
                registry = LibraryVersionRegistry.instance;
                if (registry == null) {
                    registry = new LibraryVersionRegistry();
                    LibraryVersionRegistry.instance = registry;
                }
            }
        }
        return new UserAgent(libraries, registry);
    }
}
