/*
 * Builds a LibraryVersion from a fixed library name and a version obtained by formatting the
 * container's Context through the given StringFormatter.
 */
package app.core;

import android.content.Context;

// 创建版本号
public final class LibraryVersionFactory implements DependencyFactory {
    public final String libraryName;
    public final StringFormatter versionResolver;

    // 构造函数
    public LibraryVersionFactory(String str, StringFormatter formatter) {
        this.libraryName = str;
        this.versionResolver = formatter;
    }

    // 创建版本号
    @Override
    public final Object create(DependencyContainer container) {
        String str = this.libraryName;
        // If the formatter returns null, the LibraryVersion constructor throws.
        return new LibraryVersion(str, this.versionResolver.format(container.get(Context.class)));
    }
}
