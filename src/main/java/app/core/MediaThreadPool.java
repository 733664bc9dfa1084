/*
 * Keeps started HandlerThreads in an idle list and a busy list and lends them out by tag.
 * acquireThread reuses an idle thread, or creates a new one while the two lists together are below
 * maxThreads; at the limit it shares the most recent busy thread. It then records the caller's tag
 * on the chosen thread. releaseThread removes that tag and moves the thread back to the idle list
 * once no tags remain.
 */
package app.core;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaThreadPool {
    /**
     * The number of threads started by the constructor (3 with the default config).
     */
    public final int initialThreads;

    /**
     * The limit on the combined size of the idle and busy lists that acquireThread grows toward.
     */
    public final int maxThreads;

    //空闲的线程列表
    public final List<TaggedHandlerThread> idleThreads;
    //使用中的线程列表
    public final List<TaggedHandlerThread> busyThreads;

    public MediaThreadPool(ThreadPoolConfig config) {
        this.initialThreads = config.initialThreads;
        this.maxThreads = config.maxThreads;
        idleThreads = new CopyOnWriteArrayList<>();
        busyThreads = new CopyOnWriteArrayList<>();
        try {
            // A failure to create or start a thread ends the loop silently, so fewer than
            // initialThreads threads may be idle.
            for (int i = 0; i < initialThreads; i++) {
                String name = "media_thread_" + i;
                TaggedHandlerThread th = new TaggedHandlerThread(name, 0);
                th.start();
                idleThreads.add(th);
            }
        } catch (Exception ignored) {
        }
    }

    public final TaggedHandlerThread acquireThread(String sourceTag) {
        TaggedHandlerThread candidateThread = null;
        //看看可用线程池里面是否还有可用的线程
        if (idleThreads.size() > 0) {
            //如果有可用线程，就直接从空闲集合中移除并加入使用中集合
            candidateThread = idleThreads.remove(0);
            busyThreads.add(candidateThread);
        } else if (maxThreads - (idleThreads.size() + busyThreads.size()) > 0) {
            //若没有可用线程，而且最大线程数还不到，就创建一个新的线程
            if (maxThreads - (idleThreads.size() + busyThreads.size()) > 0) {
                // Numbering continues from the current total; for example, with 3 threads already,
                // the new one is media_thread_extend3.
                int threadIndex = idleThreads.size() + busyThreads.size();
                try {
                    String name = "media_thread_extend" + threadIndex;
                    TaggedHandlerThread th = new TaggedHandlerThread(name, 0);
                    th.start();
                    idleThreads.add(th);
                } catch (Exception ignored) {
                }
            }
            if (idleThreads.size() > 0) {
                candidateThread = idleThreads.remove(0);
                busyThreads.add(candidateThread);
            } else {
                // Reached when creating the thread failed. The newest busy thread is shared, and
                // null is returned only when the pool holds no threads at all.
                if (busyThreads.size() > 0) {
                    candidateThread = busyThreads.get(busyThreads.size() - 1);
                } else
                    return null;
            }
        } else {
            // The pool is full, so the newest busy thread is shared and ends up carrying several
            // tags.
            if (busyThreads.size() > 0) {
                candidateThread = busyThreads.get(busyThreads.size() - 1);
            } else
                return null;
        }

        if (candidateThread != null) {
            // HandlerThread.getLooper returns null once the thread is no longer alive. Such a
            // thread is removed from both lists and replaced by the newest busy thread if one
            // exists.
            if (candidateThread.getLooper() == null) {
                busyThreads.removeAll(Collections.singleton(candidateThread));
                idleThreads.removeAll(Collections.singleton(candidateThread));
                if (busyThreads.size() > 0) {
                    candidateThread = busyThreads.get(busyThreads.size() - 1);
                }
                if (candidateThread.getLooper() == null) {
                    candidateThread.toString();
                    // This fallback thread is not added to either list, so releaseThread will not
                    // find it in busyThreads.
                    candidateThread = new TaggedHandlerThread("new_create", 0);
                    candidateThread.start();
                }
            }
            // The name gains one suffix per tag; for example, media_thread_0 acquired with tag
            // "feed" becomes media_thread_0_feed.
            candidateThread.setName(candidateThread.getName() + "_" + sourceTag);
            // Each acquire adds one tag, and each matching release removes one. The thread returns
            // to the idle list only when its tags are empty.
            candidateThread.tags.add(sourceTag);
            candidateThread.getName();
        }

        return candidateThread;
    }

    public final void releaseThread(HandlerThread thread, String tag) {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so removing the matched thread inside
        // the loop does not throw.
        for (TaggedHandlerThread busyThread : busyThreads) {
            // A thread matches only if it carries the tag and has the same thread id. If nothing
            // matches, the call does nothing.
            if (busyThread != null && busyThread.tags.contains(tag) &&
                    busyThread.getThreadId() == thread.getThreadId()) {
                busyThread.tags.remove(tag);
                if (busyThread.tags.size() == 0) {//当前线程的含有msg的个数为0个
                    // The thread is quit only when the lists together exceed maxThreads and it
                    // does not run the main looper. Otherwise its name is reset and it becomes
                    // idle.
                    if (idleThreads.size() + busyThreads.size()> maxThreads && busyThread.getLooper()!= Looper.getMainLooper()) {
                        busyThread.quitSafely();
                        busyThread.getName();
                        busyThreads.remove(busyThread);
                    } else {
                        busyThread.setName("media_thread_");
                        idleThreads.add(busyThread);
                        busyThreads.remove(busyThread);
                    }
                } else {
                    // Each pass overwrites name, so the final name is only the last tag from the
                    // iteration followed by "_".
                    Iterator iterator = busyThread.tags.iterator();
                    String name = "";
                    while (iterator.hasNext()) {
                        String message = (String) iterator.next();
                        name = message + "_";
                    }
                    busyThread.setName(name);
                }
                // Stops after the first match, so one call releases exactly one tag.
                break;
            }
        }

    }
}
