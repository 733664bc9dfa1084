package app.core;

import com.ss.android.ugc.aweme.simkit.impl.MediaBox;

/**
 * Wraps a MediaBox so its prepare call can be given to any executor or handler as a Runnable.
 */
public final class MediaBoxPrepareTask implements Runnable {
    public final MediaBox box;

    public MediaBoxPrepareTask(MediaBox box) {
        this.box = box;
    }

    @Override
    public final void run() {
        box.prepare();
    }
}
