/*
 * Finds a class loader through a dedicated background thread. It locates or creates a named thread
 * group under the main thread's group, locates or starts a LoaderThread in it, and returns that
 * thread's context class loader. The thread and loader are cached in static volatile fields, and
 * every method is synchronized on the class.
 */
package app.core;

import android.os.Looper;

public final class ClassLoaderProvider {

    public static volatile ClassLoader classLoader;
    public static volatile Thread loaderThread;

    public static synchronized ClassLoader getClassLoader() {
        // A null result is not cached, so each later call asks the thread again. A newly created
        // LoaderThread has a null context loader, so the call that creates it gets null.
        if (classLoader == null) {
            classLoader = getLoaderFromThread();
        }
        return classLoader;
    }

    public static synchronized ClassLoader getLoaderFromThread() {
        if (loaderThread == null) {
            loaderThread = getOrCreateLoaderThread();
            if (loaderThread == null) {
                return null;
            }
        }

        // The context loader is read while holding the thread's own monitor. A SecurityException
        // yields null.
        synchronized (loaderThread) {
            try {
                return loaderThread.getContextClassLoader();
            } catch (SecurityException e) {
                String.valueOf(e.getMessage()).length();
                return null;
            }
        }
    }






    public static synchronized Thread getOrCreateLoaderThread() {
        // The search starts from the main looper thread's group. If that thread has no group, null
        // is returned and no thread is made.
        Thread mainThread = Looper.getMainLooper().getThread();
        ThreadGroup group = mainThread.getThreadGroup();
        if (group == null) {
            return null;
        } else {
            // The lock on Void.class serialises group and thread creation with any other code in
            // the process that locks the same class object.
            synchronized(Void.class) {
                Thread ret = null;
                try {
                    int groupCount = group.activeGroupCount();
                    ThreadGroup[] groups = new ThreadGroup[groupCount];
                    group.enumerate(groups);

                    ThreadGroup threadGroup = null;
                    for(int i = 0; i < groupCount; ++i) {
                        ThreadGroup candidate = groups[i];
                        if ("dynamiteLoader".equals(candidate.getName())) {
                            threadGroup = candidate;
                            break;
                        }
                    }

                    if (threadGroup == null) {
                        // When no child group matches, a new one is created as a child of the main
                        // thread's group.
                        threadGroup = new ThreadGroup(group, "dynamiteLoader");
                    }

                    int threadCount = threadGroup.activeCount();
                    Thread[] threads = new Thread[threadCount];
                    threadGroup.enumerate(threads);

                    for(int i = 0; i < threadCount; ++i) {
                        Thread thread = threads[i];
                        if ("GmsDynamite".equals(thread.getName())) {
                            ret = thread;
                            break;
                        }
                    }

                    if (ret == null) {
                        // When no thread matches, a LoaderThread is made with a null context class
                        // loader and started, where it stays alive waiting.
                        ret = new LoaderThread(threadGroup);
                        ret.setContextClassLoader(null);
                        ret.start();
                    }

                    return ret;

                } catch (SecurityException securityException) {
                    String.valueOf(securityException.getMessage()).length();
                    // Returns whatever ret holds when the exception occurs, which is null unless a
                    // thread had already been found or created.
                    return ret;
                }
            }
        }
    }
}
