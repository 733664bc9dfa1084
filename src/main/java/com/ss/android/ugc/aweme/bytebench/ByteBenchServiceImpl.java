/*
 * init only sets the volatile started flag, so a read of started on another thread after init
 * returns sees true.
 */
package com.ss.android.ugc.aweme.bytebench;

/**
 * The ByteBench service the registry builds. The ByteBench benchmark SDK itself is not in the
 * build, so init only records that the service was started.
 */
public final class ByteBenchServiceImpl implements IByteBenchService {
    public volatile boolean started;

    @Override
    public void init() {
        started = true;
    }
}
