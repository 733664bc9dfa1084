/*
 * Replays report tasks that were parked on disk: for each key in MonitorReporter.cachedTaskKeys it
 * reads one serialized MonitorReportTask from DiskTaskCacheHolder's cache and submits it to
 * MonitorReporter.reportExecutor. All of the work runs while holding the key list's monitor, so
 * any other code that synchronizes on that list waits until the replay, the key clearing and the
 * cache removal are done.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;

public final class CachedTaskRestorer implements Runnable {
    @Override
    public final void run() {
        List cachedKeys = MonitorReporter.cachedTaskKeys;
        synchronized (cachedKeys) {
            // An empty list means nothing was parked, so the cache is neither read nor closed.
            if (((ArrayList)cachedKeys).size() != 0) {
                for (Object entry : (ArrayList)cachedKeys) {
                    Closeable openedStream = null;
                    Runnable task = null;
                    String key = (String) entry;
                    DiskCache backingCache = DiskTaskCacheHolder.diskCache;
                    // With no cache open, the key is skipped but still cleared below.
                    if (backingCache != null) {
                        try {
                            InputStream raw = backingCache.getSnapshot(key).inputStreams[0];
                            ObjectInputStream objectInputStream = new ObjectInputStream(raw) {
                                @Override
                                protected Class<?> resolveClass(ObjectStreamClass desc)
                                        throws IOException, ClassNotFoundException {
                                    // Only MonitorReportTask may be resolved; any other class in
                                    // the stream raises InvalidClassException, which the catch
                                    // below logs before the loop moves to the next key.
                                    if (!MonitorReportTask.class.getName().equals(desc.getName())) {
                                        throw new InvalidClassException(desc.getName(), "Unexpected class in task cache");
                                    }
                                    return super.resolveClass(desc);
                                }
                            };
                            openedStream = objectInputStream;
                            // Any failure here, including a null snapshot, leaves task null, so
                            // nothing is submitted for this key.
                            task = (Runnable) objectInputStream.readObject();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            IoUtils.closeQuietly(openedStream);
                        }
                    }
                    if (task != null) {
                        MonitorReporter.reportExecutor.submit(task);
                    }
                }
                ((ArrayList)cachedKeys).clear();
                try {
                    // Close the disk cache and delete its files
                    DiskCache cache = DiskTaskCacheHolder.diskCache;
                    cache.close();
                    // A null cache makes close throw; that exception and any from the delete are
                    // swallowed.
                    DiskCache.clean(cache.directory);
                } catch (Exception ignored) {}
            }
        }
    }
}
