// Stand-in for Fresco gif-lite's movie frame (Fresco is not a dependency of this build): one frame of a GIF, drawn from
// the shared Movie at the frame's start time (endTime - duration).
package X;

import android.graphics.Bitmap;

import app.core.AnimatedFrame;
import app.core.DisposeMode;

public final class GifFrame implements AnimatedFrame {
    public final MovieWrapper movie;
    public final int endTime;
    public final int duration;
    public final int width;
    public final int height;
    public final DisposeMode disposeMode;

    public GifFrame(MovieWrapper movie, int endTime, int duration, int width, int height, DisposeMode disposeMode) {
        this.movie = movie;
        this.endTime = endTime;
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.disposeMode = disposeMode;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void renderFrame(int width, int height, Bitmap bitmap) {
        movie.drawFrame(endTime - duration, width, height, bitmap);
    }
}
