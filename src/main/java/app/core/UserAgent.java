/*
 * Builds a user-agent string from a fixed set of library entries captured at construction, plus
 * any entries currently held by a shared registry.
 */
package app.core;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

// 构造 User-Agent
public final class UserAgent implements UserAgentProvider {
    public final String baseUserAgent;
    public final LibraryVersionRegistry libraryRegistry;

    // 构造函数
    public UserAgent(Set<ListenerInfo> set, LibraryVersionRegistry registry) {
        this.baseUserAgent = formatLibraries(set);
        this.libraryRegistry = registry;
    }

    // 格式化库信息
    public static String formatLibraries(Set<ListenerInfo> set) {
        // Joins entries as id/label separated by single spaces, with no trailing space. For
        // example, entries a/1 and b/2 give "a/1 b/2", and an empty set gives an empty string.
        StringBuilder sb = new StringBuilder();
        Iterator<ListenerInfo> iterator = set.iterator();
        while (iterator.hasNext()) {
            ListenerInfo info = iterator.next();
            sb.append(info.getId());
            sb.append('/');
            sb.append(info.getLabel());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    // 获取 User-Agent
    @Override
    public final String getUserAgent() {
        LibraryVersionRegistry registry = this.libraryRegistry;
        Set libraries;
        synchronized (registry.listeners) {
            libraries = Collections.unmodifiableSet(registry.listeners);
        }
        // With no registered entries, the base string is returned alone, which avoids a trailing
        // space; the emptiness check and the later getListeners call are separate reads.
        if (libraries.isEmpty()) {
            return this.baseUserAgent;
        }
        return this.baseUserAgent + " " + formatLibraries(this.libraryRegistry.getListeners());
    }
}
