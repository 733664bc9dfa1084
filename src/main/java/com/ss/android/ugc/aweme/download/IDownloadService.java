/*
 * Declares the download service as an interface with no implementation here. Through it, callers
 * reach the photo-mode download, request submission and control of download tasks, and can check
 * whether an item is downloadable.
 */
package com.ss.android.ugc.aweme.download;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.Map;

public interface IDownloadService {
    void showPhotoModeDownload(FragmentActivity activity, Aweme aweme, Map<String, String> eventParams, Map<String, String> extraParams);

    void resetDownloadState();

    void startDownloadPipeline();

    void cancelDownloadTask();

    void submitDownloadRequest(int scene, String url, String extra);

    void sendAwemeStatus(String awemeId);

    boolean isAwemeDownloadable(Aweme aweme);

    String getEnterFrom();
}
