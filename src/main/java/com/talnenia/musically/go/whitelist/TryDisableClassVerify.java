package com.talnenia.musically.go.whitelist;

import app.core.ClassVerifyOptimizer;
import app.core.ClassVerifyState;
import app.core.ErrorReporter;
import app.core.ExecutableTask;
import app.core.LazyTaskHolder;
import app.core.NativeLibraryManager;
import app.core.ThreadType;
import app.core.ThrowableUtil;
import app.core.VerifyFlags;

import android.content.Context;
import android.os.Build;

import com.bytedance.common.jato.verify.DexTricksNativeHolder;

import java.util.concurrent.CountDownLatch;

/**
 * Main-thread startup task that tries to turn off class verification through ClassVerifyOptimizer
 * after loading three native libraries. disableVerify proceeds only on API 21 or 22, or when
 * either lazy flag is true. It passes a skip flag that is true on API 31 through 36 or when
 * skipVerifyEnabled is set. doWork adds error reporting that waits on a latch before rethrowing.
 */
public final class TryDisableClassVerify extends ExecutableTask {
    public final int bizId;
    public final String channel;
    public final Context context;
    public final int taskId;

    public final void disableVerify() {
        try {
            int androidVersion = Build.VERSION.SDK_INT;

            // Despite its name, this value decides whether to proceed: it is true on API 21 or 22,
            // or when either lazy flag evaluates to true.
            boolean isVerifyDisabled = androidVersion == Build.VERSION_CODES.LOLLIPOP || androidVersion == Build.VERSION_CODES.LOLLIPOP_MR1 || (Boolean) LazyTaskHolder.disableVerifyEnabled.getValue() || (Boolean) VerifyFlags.verifyEnabled.getValue();

            if (!isVerifyDisabled) {
                return;
            }

            NativeLibraryManager.loadLibrary("c++_shared");
            NativeLibraryManager.loadLibrary("npth_dl");
            NativeLibraryManager.loadLibrary("art_sym");

            // Example: on API 33 skipVerify is true whatever the flag says; on API 29 it depends
            // only on skipVerifyEnabled.
            boolean isAndroid12Plus = androidVersion >= Build.VERSION_CODES.S && androidVersion <= 36;
            boolean forceSkip = (Boolean) LazyTaskHolder.skipVerifyEnabled.getValue();
            boolean skipVerify = isAndroid12Plus || forceSkip;

            synchronized (ClassVerifyOptimizer.class) {
                // Initialization is serialized on the ClassVerifyOptimizer class, using the
                // application info and the skip flag.
                ClassVerifyOptimizer.init(this.context.getApplicationInfo(), skipVerify);
            }

            DexTricksNativeHolder.init();
            ClassVerifyOptimizer.disableClassVerify();

            // Marks verification as skipped only on API 23 through 28; Q is API 29 and is
            // excluded.
            if (Build.VERSION_CODES.M <= androidVersion && androidVersion < Build.VERSION_CODES.Q) {
                ClassVerifyState.skipped = true;
            }
        } catch (Throwable t) {
        }
    }

    @Override // app.core.ExecutableTask
    public final void doWork() {
        try {
            try {
                // disableVerify catches every Throwable itself, so the reporting path below runs
                // only if something escapes that catch.
                disableVerify();
            } catch (Throwable t) {
                String traceback = ThrowableUtil.stackTraceOf(t);
                // The latch is passed to ErrorReporter and then awaited, so the rethrow waits
                // until the latch is counted down once; a failure to start the report is printed,
                // and the wait still follows.
                CountDownLatch latch = new CountDownLatch(1);
                try {
                    ErrorReporter.report(this.bizId, this.taskId, this.context, traceback, this.channel, "zoin_decompress_mini_app_err", latch);
                } catch (Throwable reportError) {
                    System.err.println(reportError);
                }
                latch.await();
                throw new RuntimeException(traceback, t);
            }
        } catch (Throwable undeclared) {
            // Rethrows the caught throwable, including an InterruptedException from latch.await,
            // without a throws clause on doWork.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final ThreadType type() {
        return ThreadType.MAIN;
    }

    public TryDisableClassVerify(Context context, int taskId) {
        this.context = context;
        this.bizId = 1340;
        this.taskId = taskId;
        this.channel = "googleplay";
    }

    // Rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as it is, and no RuntimeException is
        // ever returned.
        throw (T) thrown;
    }
}
