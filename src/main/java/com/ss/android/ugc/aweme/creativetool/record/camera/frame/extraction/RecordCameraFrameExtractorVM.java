/*
 * Keeps the state for pulling camera frames during a recording: a frame-info object created on
 * first use, a list of frame items, and a scheduled executor that runs frame tasks after a delay.
 * executeTask builds a new executor when needed before scheduling. cancelRecord clears the
 * recording flag and both frame collections, then queues an asynchronous delete.
 */
package com.ss.android.ugc.aweme.creativetool.record.camera.frame.extraction;

import app.layout.AppLog;
import app.layout.AsyncTask;
import app.layout.BaseViewModel;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.layout.ArrayGetter;
import app.layout.ViewStubInflater;

import app.lambda.DeleteFramesCallable;
import app.lambda.FrameTask;

import com.ss.android.ugc.aweme.creativetool.common.model.ExtractFrameInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.FrameItemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class RecordCameraFrameExtractorVM extends BaseViewModel {
    /**
     * Volatile, so a write such as the one in cancelRecord is seen by other threads without
     * locking.
     */
    public volatile boolean isRecording;

    public final Lazy frameInfoLazy = LazyKt.lazy(ArrayGetter.get(163));
    public final List<FrameItemInfo> frameItems = new ArrayList<FrameItemInfo>();
    public ScheduledExecutorService executorService;

    public final ExtractFrameInfo getFrameInfo() {
        return (ExtractFrameInfo) frameInfoLazy.getValue();
    }

    public final void executeTask(long delay, FrameTask task) {
        // Also replaces an executor that was shut down, because schedule on a shut-down executor
        // throws RejectedExecutionException.
        if (executorService == null || executorService.isShutdown()) {
            executorService = ViewStubInflater.newScheduledExecutor();
        }
        executorService.schedule(task, delay, TimeUnit.MILLISECONDS);
        AppLog.debug("RecordFrameExtractor, executeTask, delay: " + delay);
    }

    public final void cancelRecord() {
        AppLog.info("RecordFrameExtractor, cancel record, delete extract frames");
        isRecording = false;
        getFrameInfo().frames.clear();
        frameItems.clear();
        AsyncTask.call(new DeleteFramesCallable(this, 44));
    }

    public static final int[] frameSize = new int[]{360, 640};
}
