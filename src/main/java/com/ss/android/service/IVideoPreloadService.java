/*
 * Starts a video preload task.
 */
package com.ss.android.service;

public interface IVideoPreloadService {
    void startPreloadTask();
}
