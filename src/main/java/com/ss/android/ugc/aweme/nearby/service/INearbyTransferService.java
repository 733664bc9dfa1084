/*
 * Contract for a nearby-transfer service. It switches transfer on and off, tracks offline-watched
 * videos, stores and reads whether nearby discovery is allowed, and reports transfer state.
 */
package com.ss.android.ugc.aweme.nearby.service;

import common.TransferState;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

public interface INearbyTransferService {
    void deactivate();

    void reset();

    void saveDiscoverable(Object user);

    boolean isDiscoveringAllowed();

    TransferState getTransferState();

    void start();

    void recordOfflineVideo(Aweme video);

    void forwardToOfflineMode(String event);

    void activate();

    boolean isActive();

    void exitDataFreeVideos();
}
