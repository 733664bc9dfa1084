/*
 * Implements the download service on top of static DownloadManager state and a DownloadPipeline
 * owned by this instance. startDownloadPipeline has to run before submitDownloadRequest, because
 * requests are dropped while the pipeline is null. cancelDownloadTask cancels and reports the task
 * held in DownloadManager.currentTask. showPhotoModeDownload opens a bottom sheet only when no
 * download is running, handing its data over through static fields on the fragment. The remaining
 * methods forward to analytics, ad and feed helpers, and the factory returns either a registry
 * instance or a lazily created shared one.
 */
package com.ss.android.ugc.aweme;

import X.AdUtils;
import X.AnalyticsHelper;
import X.DownloadFlag;
import X.DownloadListener2;
import X.DownloadManager;
import X.DownloadPipeline;
import X.DownloadRequest;
import X.DownloadTask;
import X.DownloadUrlUtil;
import X.FeatureGate2;
import X.FeedFragmentProvider;
import X.FeedType;
import X.HostActivity2;
import X.ReportEnum;
import X.ServiceRegistry;
import X.SheetStyle;
import X.StatusReporter;

import com.bytedance.tux.sheet.sheet.TuxSheet;
import com.ss.android.ugc.aweme.download.IDownloadService;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.main.homepage.fragment.FeedFragment;
import com.ss.android.ugc.aweme.modify.AwemeStatusInfo;
import com.ss.android.ugc.aweme.photomode.photodownload.PhotoModeDownloadFragment;

import java.util.Map;

public final class DownloadServiceImpl implements IDownloadService {
    /**
     * Null until startDownloadPipeline runs; each later call replaces it with a new pipeline.
     */
    public DownloadPipeline<?, ?> pipeline;

    public static IDownloadService createIDownloadServiceByMonsterPlugin() {
        Object service = ServiceRegistry.getService(IDownloadService.class, false);
        if (service != null) {
            return (IDownloadService) service;
        }
        // The same double-checked creation under the interface's class lock as in the beta service
        // factory.
        if (ServiceRegistry.downloadService == null) {
            synchronized (IDownloadService.class) {
                if (ServiceRegistry.downloadService == null) {
                    ServiceRegistry.downloadService = new DownloadServiceImpl();
                }
            }
        }
        return ServiceRegistry.downloadService;
    }

    @Override
    public final void showPhotoModeDownload(HostActivity2 activity, Aweme aweme, Map<String, String> eventParams, Map<String, String> extraParams) {
        if (activity != null) {
            // The gate picks which flag counts as a download in progress:
            // DownloadFlag.isDownloading when it is on, DownloadManager.isDownloading when it is
            // off; while a download is running nothing is shown.
            boolean gateEnabled = FeatureGate2.isEnabled();
            if (gateEnabled ? !DownloadFlag.isDownloading : !DownloadManager.isDownloading) {
                // The data reaches the fragment through static fields set before it is created, so
                // each call overwrites what the previous call left there.
                PhotoModeDownloadFragment.pendingAweme = aweme;
                PhotoModeDownloadFragment.pendingEventParams = eventParams;
                PhotoModeDownloadFragment.pendingExtraParams = extraParams;
                PhotoModeDownloadFragment.instance = new PhotoModeDownloadFragment();
                TuxSheet tuxSheet = new TuxSheet();
                // No peek height, drag bar or title, and touches outside do not dismiss the sheet;
                // it is shown under the tag "PhotoModeDownloadFragment".
                tuxSheet.peekHeight = 0;
                tuxSheet.showDragBar = false;
                tuxSheet.titleView = null;
                tuxSheet.contentFragment = PhotoModeDownloadFragment.instance;
                tuxSheet.cancelOnTouchOutside = false;
                tuxSheet.sheetStyle = SheetStyle.DEFAULT;
                tuxSheet.showSheet(activity.getSupportFragmentManager(), "PhotoModeDownloadFragment", false);
            }
        }
    }

    @Override
    public final void resetDownloadState() {
        DownloadManager.reset();
    }

    @Override
    public final void startDownloadPipeline() {
        DownloadPipeline<?, ?> downloadPipeline = new DownloadPipeline<>();
        this.pipeline = downloadPipeline;
        // Every new pipeline gets a new DownloadListener2 subscribed as soon as it is created.
        downloadPipeline.subscribe(new DownloadListener2());
    }

    @Override
    public final void cancelDownloadTask() {
        DownloadTask downloadTask = DownloadManager.currentTask;
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        // Reports NONE with the current task's item id, or with null when there is no task;
        // currentTask is read again after cancel, so the report uses whatever it holds at that
        // point.
        ReportEnum reportEnum = ReportEnum.NONE;
        DownloadTask downloadTask2 = DownloadManager.currentTask;
        StatusReporter.report(reportEnum, downloadTask2 != null ? downloadTask2.taskInfo.itemId : null);
    }

    @Override
    public final void submitDownloadRequest(int scene, String url, String extra) {
        DownloadRequest downloadRequest = new DownloadRequest();
        downloadRequest.url = url;
        downloadRequest.source = 1;
        downloadRequest.scene = scene;
        // The extra string goes through DownloadUrlUtil.parse and then toParams to fill
        // extraParams.
        downloadRequest.extraParams = DownloadUrlUtil.toParams(DownloadUrlUtil.parse(extra));
        DownloadPipeline<?, ?> downloadPipeline = this.pipeline;
        // If startDownloadPipeline has not run, the built request is discarded without any error.
        if (downloadPipeline != null) {
            downloadPipeline.submit(downloadRequest.build());
        }
    }

    @Override
    public final void sendAwemeStatus(String awemeId) {
        AnalyticsHelper.post(new AwemeStatusInfo(awemeId));
    }

    @Override
    public final boolean isAwemeDownloadable(Aweme aweme) {
        return AdUtils.canDownload(aweme);
    }

    @Override
    public final String getEnterFrom() {
        // Returns enterFrom from the current feed fragment's feedParam; a missing fragment,
        // feedParam or enterFrom each give the empty string.
        FeedFragment fragment = FeedFragmentProvider.current();
        if (!(fragment == null || fragment.feedParam == null)) {
            FeedType feedType = fragment.feedParam;
            if (feedType.enterFrom != null) {
                return feedType.enterFrom;
            }
        }
        return "";
    }
}
