/*
 * Keeps an ordered list of MediaBundle groups guarded by a single ReentrantLock and answers which
 * group holds a given media key. addGroup only accepts groups that contain at least one source and
 * that fit under the count limit. Groups are removed by media key, by name or from the end of the
 * list. Each lookup walks the groups in insertion order and asks each bundle's findMedia, so the
 * first group containing a key wins.
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class MediaGroupManager {
    public final ReentrantLock lock = new ReentrantLock();
    public final ArrayList<MediaBundle> groups = new ArrayList();
    /**
     * Zero by default, so addGroup applies no cap until this field is set.
     */
    public long maxGroups = 0;

    public final boolean containsMedia(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        Boolean contains = Boolean.FALSE;

        lock.lock();
        // Stops at the first group whose findMedia returns a source.
        for (int i = 0; i < groups.size(); ++i) {
            if (groups.get(i).findMedia(key) != null) {
                contains = Boolean.TRUE;
                break;
            }
        }
        lock.unlock();
        return contains;
    }

    public final long getGroupCount() {
        lock.lock();
        long count = groups.size();
        lock.unlock();
        return count;
    }

    public final boolean addGroup(MediaBundle bean) {
        // Null bundles and bundles with no sources are rejected before the lock is taken.
        if (bean == null || bean.mediaList.size() == 0) {
            return false;
        }

        Boolean success = Boolean.FALSE;

        lock.lock();

        // a limit below 1 means no limit
        if (maxGroups < 1) {
            this.groups.add(bean);
            success = Boolean.TRUE;
        } else {
            // With maxGroups 3 and three groups already held, a fourth add returns false and drops
            // the bundle; no existing group is evicted.
            if (this.groups.size() >= maxGroups) {
                success = Boolean.FALSE;
            } else {
                this.groups.add(bean);
                success = Boolean.TRUE;
            }
        }

        lock.unlock();
        return success;
    }

    public final MediaBundle getGroupByMedia(String key) {
        MediaBundle result = null;

        if (TextUtils.isEmpty(key)) {
            return null;
        }

        lock.lock();

        for (int i = 0; i < groups.size(); ++i) {
            MediaBundle item = groups.get(i);
            if (item.findMedia(key) != null) {
                result = item;
                break;
            }
        }

        lock.unlock();

        return result;
    }

    public final MediaBundle pollLastGroup() {
        MediaBundle result = null;

        lock.lock();

        // Removes and returns the most recently appended group, which gives stack order together
        // with addGroup; an empty list yields null.
        if (groups.size() == 0) {
            result = null;
        } else {
            ArrayList arrayList = this.groups;
            result = (MediaBundle) arrayList.get(arrayList.size() - 1);
            // remove(Object) drops the first matching element. If the same bundle instance was
            // added twice, its earlier occurrence goes, not the last slot.
            groups.remove(result);
        }

        lock.unlock();

        return result;
    }

    public final MediaBundle removeGroupByMedia(String str) {
        MediaBundle result = null;

        if (TextUtils.isEmpty(str)) {
            return null;
        }

        lock.lock();

        for (int i = 0; i < groups.size(); ++i) {
            MediaBundle item = groups.get(i);
            if (item.findMedia(str) != null) {
                result = item;
                // The loop breaks right after the removal, so indices shifted by it are never
                // visited.
                groups.remove(item);
                break;
            }
        }

        lock.unlock();

        return result;
    }

    public final MediaBundle removeGroupByName(String str) {
        MediaBundle result = null;

        if (TextUtils.isEmpty(str)) {
            return null;
        }

        lock.lock();

        for (int i = 0; i < groups.size(); ++i) {
            MediaBundle item = groups.get(i);
            // Groups with a null or empty name are skipped, so an unnamed group cannot be removed
            // this way; only the first name match is removed.
            if (TextUtils.isEmpty(item.name) == false && item.name.equals(str) == true) {
                result = item;
                groups.remove(item);
                break;
            }
        }

        lock.unlock();
        return result;
    }
}
