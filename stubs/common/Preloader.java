// Stand-in for the short-video player SDK's feed preloader: the current session, a cancel switch and one worker thread.
package common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Preloader {
    public static volatile boolean cancelled;
    public static volatile PreloadSession session;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private Preloader() {
    }
}
