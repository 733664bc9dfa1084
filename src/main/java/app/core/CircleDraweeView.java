/*
 * Shows an image view that can draw its content clipped to a circle. In circle mode the current
 * drawable is painted into an offscreen bitmap sized to the drawable, and that bitmap becomes a
 * clamped BitmapShader on paint. onDraw then paints a circle at the view's center with it instead
 * of the normal drawing. The bitmap, its canvas, the shader paint and circleRadius are shared
 * state rebuilt by rebuildCircleBitmap. That happens directly on init and size change, or lazily
 * on the next draw once needsRebuild is set by a constructor or a controller change. display sets
 * the circle flags from each request and wraps its listener; which flag and wrapper it uses
 * depends on whether ExperimentConfig is enabled.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class CircleDraweeView extends BaseDraweeView {
    public Bitmap circleBitmap;
    public Canvas bitmapCanvas;
    public Drawable drawable;
    public final Paint paint;
    public int circleRadius;
    /**
     * Set by the constructors and on controller change. onDraw clears it only after rebuilding in
     * a frame where circle drawing is on.
     */
    public volatile boolean needsRebuild;
    public boolean circleEnabled;
    /**
     * display sets circleEnabled when the experiment is off and circleEnabledNew when it is on. In
     * experiment mode onDraw needs both to be true.
     */
    public boolean circleEnabledNew;

    @Override
    public void initHierarchy() {
        // Reuses the hierarchy's existing builder when there is one, so its other settings are
        // kept and only the circle flag is added.
        GenericHierarchyBuilder builder = ((GenericHierarchy) getHierarchy()).builder;
        if (builder == null) {
            builder = new GenericHierarchyBuilder();
        }
        builder.roundAsCircle = true;
        getHierarchy().setRoundingBuilder(builder);
        getHierarchy().setActualImageScaleType(ImageScaleType.CENTER_CROP);
        rebuildCircleBitmap();
    }

    @Override
    public void setController(DraweeController draweeController) {
        if (this.circleEnabled) {
            // New controller means new content, so the bitmap is marked stale and the old drawable
            // cleared before the superclass attaches the controller.
            this.needsRebuild = true;
            setImageDrawable(null);
        }
        super.setController(draweeController);
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // Size matters because the rebuild falls back to the view's width and height when the
        // drawable has no intrinsic size, and does nothing until both are positive.
        rebuildCircleBitmap();
    }

    @Override
    public final void display(LightenImageRequest lightenImageRequest) {
        FormattingLogger.logSimple(lightenImageRequest.hashCode(), "SmartCircleImageView", "display");
        if (ExperimentConfig.getInstance().isEnabled()) {
            this.circleEnabledNew = lightenImageRequest.circleRequested;
        } else {
            this.circleEnabled = lightenImageRequest.circleRequested;
        }
        ExperimentConfig experimentConfig = ExperimentConfig.getInstance();
        boolean experimentEnabled = experimentConfig.isEnabled();
        // In experiment mode every request gets a wrapping listener, whatever its circle flag;
        // otherwise only circle requests do. An existing listener is chained inside the wrapper,
        // not dropped.
        if (experimentEnabled) {
            ImageListener imageListener = lightenImageRequest.listener;
            if (imageListener == null) {
                lightenImageRequest.listener = new DisplayListener(this, lightenImageRequest);
            } else {
                lightenImageRequest.listener = new ChainedDisplayListener(this, imageListener, lightenImageRequest);
            }
        } else if (this.circleEnabled) {
            ImageListener imageListener = lightenImageRequest.listener;
            if (imageListener == null) {
                lightenImageRequest.listener = new CircleDisplayListener(this, lightenImageRequest);
            } else {
                lightenImageRequest.listener = new ChainedCircleDisplayListener(this, imageListener, lightenImageRequest);
            }
        }
        super.display(lightenImageRequest);
    }

    public CircleDraweeView(Context context) {
        super(context);
        this.needsRebuild = true;
        this.paint = new Paint();
    }

    public CircleDraweeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.needsRebuild = true;
        this.paint = new Paint();
    }

    public CircleDraweeView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.needsRebuild = true;
        this.paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (ExperimentConfig.getInstance().isEnabled()) {
            if (this.circleEnabled && this.circleEnabledNew) {
                if (this.needsRebuild) {
                    rebuildCircleBitmap();
                    this.needsRebuild = false;
                }
                Drawable drawable = this.drawable;
                // The drawable is repainted into the offscreen bitmap each frame, so changed
                // content reaches the shader that paint reads from.
                if (drawable != null && this.bitmapCanvas != null) {
                    drawable.draw(this.bitmapCanvas);
                }
                // The radius comes from the drawable's size, not the view's: a 300x200 drawable
                // gives radius 100, centered at the view's middle.
                canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, this.circleRadius, this.paint);
                return;
            }
        } else if (!this.circleEnabled) {
        } else {
            if (this.needsRebuild) {
                rebuildCircleBitmap();
                this.needsRebuild = false;
            }
            Drawable drawable = this.drawable;
            if (drawable != null && this.bitmapCanvas != null) {
                drawable.draw(this.bitmapCanvas);
            }
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, this.circleRadius, this.paint);
            return;
        }
        // Reached whenever circle drawing is off for this frame, giving the normal drawee drawing.
        super.onDraw(canvas);
    }

    public final void rebuildCircleBitmap() {
        if (!this.circleEnabled) {
            return;
        }
        Drawable drawable = getDrawable();
        this.drawable = drawable;
        if (drawable == null) {
            return;
        }
        // Before layout the view is 0x0. Returning here keeps the old bitmap until a later size
        // change or marked rebuild.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        Bitmap.Config config = this.drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        int intrinsicWidth = this.drawable.getIntrinsicWidth();
        int intrinsicHeight = this.drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size report zero or less and take the view's dimension
        // instead. For example, a 400x400 view with intrinsic width -1 gives a 400-wide bitmap.
        if (intrinsicWidth <= 0) {
            intrinsicWidth = getWidth();
        }
        if (intrinsicHeight <= 0) {
            intrinsicHeight = getHeight();
        }
        Bitmap bitmap = this.circleBitmap;
        if (bitmap != null) {
            // With the same dimensions, the bitmap, canvas and shader are reused and only cleared
            // with CLEAR mode, so the next draw of the drawable starts from transparent pixels.
            if (intrinsicWidth == bitmap.getWidth() && intrinsicHeight == this.circleBitmap.getHeight()) {
                Canvas canvas = this.bitmapCanvas;
                if (canvas != null) {
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    return;
                }
                return;
            } else if (!this.circleBitmap.isRecycled()) {
                this.circleBitmap.recycle();
            }
        }
        this.circleRadius = Math.min(intrinsicWidth, intrinsicHeight) / 2;
        this.circleBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, config);
        this.bitmapCanvas = new Canvas(this.circleBitmap);
        // Bounds cover the whole bitmap so the drawable fills it when onDraw draws into
        // bitmapCanvas.
        this.drawable.setBounds(0, 0, this.bitmapCanvas.getWidth(), this.bitmapCanvas.getHeight());
        // CLAMP extends the edge pixels wherever the circle reaches past the bitmap.
        BitmapShader bitmapShader = new BitmapShader(this.circleBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.paint.setAntiAlias(true);
        this.paint.setShader(bitmapShader);
    }
}
