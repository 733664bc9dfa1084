/*
 * Holds a single shared SimDownloader, created eagerly at class load with a null argument.
 */
package app.core;

import com.ss.android.ugc.aweme.simkit.impl.preload.SimDownloader;

public final class SimDownloaderHolder {
    public static final SimDownloader INSTANCE = new SimDownloader(null);
}
