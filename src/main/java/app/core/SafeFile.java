/*
 * A File whose paths pass through the shared PathResolver first, both when built and when derived
 * later. Constructors hand their strings to the resolver. The overridden parent, absolute-file and
 * listing methods rebuild their results as SafeFile objects, so derived paths are resolved too.
 * Where resolution throws PathException, those methods give null or leave the entry out or null.
 */
package app.core;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public final class SafeFile extends File {
    public static final PathResolver RESOLVER = PathResolverProvider.RESOLVER;

    public SafeFile(String path) {
        super(RESOLVER.resolve(path));
    }

    public SafeFile(String parent, String child) {
        super(resolvePath(parent, child));
    }

    /**
     * Picks one resolution case. A null child is returned as is, and a null or empty parent
     * resolves the child alone. An empty child or "/" resolves the parent alone. An absolute child
     * under parent "/" resolves the child alone, so ("/", "/data/x") becomes resolve("/data/x").
     * Any other pair is joined by the interceptor chain.
     */
    private static String resolvePath(String parent, String child) {
        PathResolver resolver = RESOLVER;
        if (child != null) {
            if (parent != null && !parent.isEmpty()) {
                if (!child.isEmpty() && !child.equals("/")) {
                    if (child.charAt(0) == '/' && parent.equals("/")) {
                        child = resolver.resolve(child);
                    } else {
                        // Join parent and child through the resolver's interceptor chain
                        PathPair pair = new PathPair(parent, child);
                        List<PathInterceptor> interceptors = resolver.interceptors;
                        child = new PathChain(interceptors, 0).proceed(pair).path;
                    }
                } else {
                    child = resolver.resolve(parent);
                }
            } else {
                child = resolver.resolve(child);
            }
        }
        return child;
    }

    /**
     * Returns null, not a plain File, when the absolute path cannot be resolved.
     */
    public File getAbsoluteFile() {
        String absolutePath = this.getAbsolutePath();
        try {
            return new SafeFile(absolutePath);
        } catch (PathException e) {
            e.toString();
            return null;
        }
    }

    /**
     * The parent string comes from File before resolution and is then resolved, so the result can
     * differ from super.getParent().
     */
    public String getParent() {
        String parent = super.getParent();
        if (parent == null) {
            return null;
        }
        try {
            return new SafeFile(parent).getPath();
        } catch (PathException e) {
            e.toString();
            return null;
        }
    }

    public File getParentFile() {
        String parent = super.getParent();
        if (parent != null) {
            try {
                return new SafeFile(parent);
            } catch (PathException e) {
                e.toString();
            }
        }
        return null;
    }

    public File[] listFiles() {
        String[] names = this.list();
        SafeFile[] files;
        if (names == null) {
            files = null;
        } else {
            int length = names.length;
            files = new SafeFile[length];
            for (int i = 0; i < length; i++) {
                try {
                    files[i] = new SafeFile(this.getPath(), names[i]);
                } catch (PathException e) {
                    // Entries that cannot be resolved stay null
                    e.toString();
                }
            }
        }
        return files;
    }

    /**
     * Each SafeFile is built before the filter sees it, so an entry that fails to resolve reaches
     * the filter and the list as null.
     */
    public File[] listFiles(FileFilter filter) {
        String[] names = this.list();
        File[] files = null;
        if (names != null) {
            ArrayList list = new ArrayList();
            for (String name : names) {
                SafeFile file;
                try {
                    file = new SafeFile(this.getPath(), name);
                } catch (PathException e) {
                    e.toString();
                    file = null;
                }
                if (filter == null || filter.accept(file)) {
                    list.add(file);
                }
            }
            files = (File[]) list.toArray(new SafeFile[list.size()]);
        }
        return files;
    }

    /**
     * Filters on the raw name first, so only accepted names are resolved. Names that fail
     * resolution are left out of the array rather than kept as null.
     */
    public File[] listFiles(FilenameFilter filter) {
        String[] names = this.list();
        if (names == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (String name : names) {
            if (filter == null || filter.accept(this, name)) {
                try {
                    list.add(new SafeFile(this.getPath(), name));
                } catch (PathException e) {
                    e.toString();
                }
            }
        }
        return (File[]) list.toArray(new SafeFile[list.size()]);
    }
}
