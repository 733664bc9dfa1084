/*
 * Holds a lazily loaded super-resolution API object, created by reflection, and an initialized
 * flag guarded by a read-write lock. init() returns "success" once initialized; otherwise it loads
 * the implementation class and returns the error text it gathered. enhance() returns null while no
 * API object exists.
 */
package app.core;

import android.graphics.Bitmap;

import com.bytedance.bmf_mods_api.VideoSuperResolutionAPI;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class VideoSuperResolutionHolder {
    public static final ReadWriteLock lock =
            new ReentrantReadWriteLock();
    public static final byte[] initLock = new byte[0];
    public static final int maxWidth = 1440;
    public static final int maxHeight = 1440;
    public static boolean initialized = false;
    public static VideoSuperResolutionAPI api;

    public static String init() {
        // A read lock first lets concurrent callers see an already initialized state without
        // excluding each other.
        lock.readLock().lock();

        String tip = "";
        if (initialized) {
            lock.readLock().unlock();
            return  "success";
        }
        lock.readLock().unlock();
        // The read lock is released before the write lock is taken, because a
        // ReentrantReadWriteLock cannot upgrade a held read lock.
        lock.writeLock().lock();

        try {
            Class<?> cls = Class.forName("com.bytedance.bmf_mods.VideoSuperResolution");
            // A missing class or a failed construction is caught and only adds its message to the
            // returned text, leaving api null.
            api = (VideoSuperResolutionAPI)cls.newInstance();
        } catch (Exception ex) {
            AppLogger.INSTANCE.log(4);
            tip += "VideoSuperResolution class not found, " + ex.getMessage();
            ex.printStackTrace();
        }

        final boolean  apiReady = api != null;
        if (!apiReady) {
            AppLogger.INSTANCE.log(4);
            tip += "VideoSuperResolutionAPI is null after initialization";
            lock.writeLock().unlock();
            return  tip;
        }

        // No initialization call is made, so the result is always -1.
        int res = -1;
        String tip1 = "";
        if (res < 0) {
            tip1 = "VideoSuperResolutionAPI initialization error, res = " + res;
        }
        initialized = api != null && res >= 0;

        lock.writeLock().unlock();
        return initialized ? "success" : tip + tip1;
    }

    public final CloseableReference enhance(Bitmap bitmap, BitmapCreator bitmapCreator, int size) throws Exception {
        if (api == null) {
            return null;
        }

        synchronized (initLock) {
            throw new Exception("");
        }
    }
}
