/*
 * One no-argument, no-result init entry point for the benchmark service.
 */
package com.ss.android.ugc.aweme.bytebench;

/**
 * The ByteBench device benchmark service; started before the AB common request.
 */
public interface IByteBenchService {
    void init();
}
