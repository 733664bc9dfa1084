package app.core;

import android.graphics.Bitmap;

/**
 * Represents a single frame of an animation.
 */
public interface AnimatedFrame {

    int getWidth();

    int getHeight();

    int getXOffset();

    int getYOffset();

    void dispose();

    /**
     * Draws this frame into the given bitmap at the given width and height.
     */
    void renderFrame(int width, int height, Bitmap bitmap);

}
