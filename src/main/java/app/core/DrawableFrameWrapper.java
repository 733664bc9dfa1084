/*
 * Forwards frame-drawing calls to a wrapped delegate. When the delegate is null it returns fixed
 * defaults instead of throwing. It also carries an ImageFormat, which it reports itself rather
 * than asking the delegate.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableFrameWrapper<T extends TaskResult> implements TaskResult {
    /**
     * 持有的实例对象
     */
    public final T delegate;
    public ImageFormat imageFormat;

    public DrawableFrameWrapper(T delegate) {
        this.delegate = delegate;
    }
    /**
     * Casts the FrameHolder to T unchecked. This is the only constructor that sets imageFormat, so
     * after the one-argument constructor getImageFormat returns null.
     */
    public DrawableFrameWrapper(FrameHolder delegate, ImageFormat imageFormat) {
        this.delegate = (T) delegate;
        this.imageFormat = imageFormat;
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        T delegate = this.delegate;
        if (delegate != null) { delegate.setColorFilter(cf); }
    }

    @Override
    public boolean drawFrame(int frameNumber, Canvas canvas, Drawable drawable) {
        T delegate = this.delegate;
        // With no delegate, nothing is drawn and false is returned.
        return delegate != null ? delegate.drawFrame(frameNumber, canvas, drawable) : false;
    }

    @Override
    public final boolean isDrawn() {
        T delegate = this.delegate;
        return delegate != null ? delegate.isDrawn() : false;
    }

    @Override
    public final int getFrameDuration(int frameNumber) {
        FrameDecoder delegate = this.delegate;
        // A null delegate reports 0 for frame duration, frame count and loop count.
        if (delegate == null) { return 0; }
        return delegate.getFrameDuration(frameNumber);
    }

    @Override
    public final void setAlpha(int alpha) {
        T delegate = this.delegate;
        if (delegate != null) { delegate.setAlpha(alpha); }
    }

    @Override
    public final int getWidth() {
        T delegate = this.delegate;
        // Width and height fall back to -1, not 0, when there is no delegate.
        return delegate == null ? -1 : delegate.getWidth();
    }

    @Override
    public final boolean isFrameLoaded(int mFrameIndex) {
        T delegate = this.delegate;
        return delegate != null ? delegate.isFrameLoaded(mFrameIndex) : false;
    }

    @Override
    public final int getHeight() {
        T delegate = this.delegate;
        return delegate == null ? -1 : delegate.getHeight();
    }

    @Override
    public final void setBounds(Rect bounds) {
        T delegate = this.delegate;
        // setBounds, setAlpha and setColorFilter become no-ops when there is no delegate.
        if (delegate != null) {
            delegate.setBounds(bounds);
        }
    }

    @Override
    public final void clear() {
        T delegate = this.delegate;
        if (delegate != null) {
            // clear is forwarded only when a delegate exists.
            delegate.clear();
        }
    }

    @Override
    public final int getFrameCount() {
        FrameDecoder delegate = this.delegate;
        if (delegate == null) { return 0; }
        return delegate.getFrameCount();
    }

    @Override
    public final ImageFormat getImageFormat() {
        // Returns the stored field, not the delegate's format.
        return imageFormat;
    }

    @Override
    public int getLoopCount() {
        FrameDecoder delegate = this.delegate;
        if (delegate == null) { return 0; }
        return delegate.getLoopCount();
    }
}
