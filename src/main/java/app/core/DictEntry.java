/*
 * A plain holder for one dictionary. version, url and md5 are mutable, unsynchronized fields,
 * while the flag and both path lists are atomic or copy-on-write for concurrent readers.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** One dictionary of the config: its version (also its file name), download URL, md5, and the paths it serves. */
public final class DictEntry {
    public String version;
    public String url;
    public String md5;
    public final AtomicBoolean enableTlb = new AtomicBoolean(false);
    public final CopyOnWriteArrayList<String> pathList = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<String> pathPatternList = new CopyOnWriteArrayList<>();
}
