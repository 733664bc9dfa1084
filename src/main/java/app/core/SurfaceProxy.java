/*
 * Positions the child SurfaceControl of a SurfaceView inside a VideoContainerLayout container.
 * applySurfaceTransform reads the bounds of both views, derives crop, scale and offset from them
 * and from a TransformData, then pushes the geometry through a SurfaceControl.Transaction along a
 * path chosen by API level. The Rect fields are shared scratch state: applySurfaceTransform fills
 * surfaceRect, containerRect, clipRect and cropRect, and the helper methods read them, so the
 * helpers are correct only after that fill. The transaction is created lazily and, together with
 * surface and surfaceControl, is released and nulled by releaseSurfaces.
 */
package app.core;

import android.graphics.Rect;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceControl;
import android.view.SurfaceView;

public final class SurfaceProxy {
    /**
     * Overlap of containerRect and surfaceRect; applyWithClip scales it into scaledDestRect when
     * showOutsideWhenShrink is off.
     */
    public final Rect clipRect = new Rect();
    public final Rect containerRect = new Rect();
    /**
     * Must be non-null for applySurfaceTransform to change anything; SurfaceAttachListener also
     * toggles its enabled flag and layoutListener.
     */
    public VideoContainerLayout containerHolder;
    /**
     * Centred region of the surface to sample: narrowed on any axis where the container is larger
     * than the surface, full size otherwise.
     */
    public final Rect cropRect = new Rect();
    /**
     * Set as the container's layoutListener when the SurfaceView attaches to a window.
     */
    public final LayoutChangeHelper layoutChangeHelper = new LayoutChangeHelper(this);
    /**
     * Destination from computeLayoutRects: the container scaled about its centre and shifted by
     * the translation.
     */
    public final Rect positionRect = new Rect();
    public final Rect scaledDestRect = new Rect();
    public final Rect sourceRect = new Rect();
    /**
     * SurfaceView bounds, refreshed on every applySurfaceTransform call.
     */
    public final Rect surfaceRect = new Rect();
    public final SurfaceView surfaceView;
    public Surface surface;
    public SurfaceControl surfaceControl;
    /**
     * Created on first use and reused; once releaseSurfaces closes and nulls it, the next
     * transform creates a fresh one.
     */
    public SurfaceControl.Transaction transaction;

    /**
     * The holder callback and attach listener are registered only when isLegacyDevice is false.
     */
    public SurfaceProxy(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        if (!isLegacyDevice()) {
            surfaceView.getHolder().addCallback(new SurfaceHolderCallback(this));
            surfaceView.addOnAttachStateChangeListener(new SurfaceAttachListener(this));
        }
    }

    /**
     * Does nothing on legacy setups. Each handle is released and then nulled, so calling again is
     * harmless, and a later applySurfaceTransform finds surfaceControl null and stops early.
     */
    public final void releaseSurfaces() {
        if (!isLegacyDevice()) {
            if (this.surface != null) {
                this.surface.release();
                this.surface = null;
            }
            if (this.surfaceControl != null) {
                this.surfaceControl.release();
                this.surfaceControl = null;
            }
            if (this.transaction != null) {
                this.transaction.close();
                this.transaction = null;
            }
        }
    }

    /**
     * Path for API 33 and later. With showOutsideWhenShrink on, the whole surface (sourceRect) is
     * scaled and placed at the top-left of positionRect; otherwise cropRect is scaled and placed
     * at the precomputed x and y. Relies on transaction and surfaceControl being non-null, which
     * applySurfaceTransform ensures before calling.
     */
    public final void applyTransformApi33(TransformData transformData, float scaleX, float scaleY, float x, float y) {
        if (((Boolean) PlayerFeatureFlags.showOutsideWhenShrink.getValue()).booleanValue()) {
            computeLayoutRects(transformData);
            SurfaceControl.Transaction crop = this.transaction.setCrop(this.surfaceControl, this.sourceRect);
            crop = crop.setScale(this.surfaceControl, scaleX, scaleY);
            SurfaceControl surfaceControl = this.surfaceControl;
            Rect rect = this.positionRect;
            // Only the top-left corner of positionRect is used; the size comes from the scale set
            // on the line before.
            crop.setPosition(surfaceControl, (float) rect.left, (float) rect.top).setVisibility(this.surfaceControl, true).apply();
            return;
        }
        this.transaction.setCrop(this.surfaceControl, this.cropRect).setScale(this.surfaceControl, scaleX, scaleY).setPosition(this.surfaceControl, x, y).setVisibility(this.surfaceControl, true).apply();
    }

    /**
     * Guards are checked in order: legacy setup, missing container, then null or invalid
     * surfaceControl. Each failure only logs, and only when HardwareDecodeState.enabled, leaving
     * the surface as it was.
     */
    public final void applySurfaceTransform(TransformData transformData) {
        if (isLegacyDevice()) {
            if (HardwareDecodeState.enabled) {
                HardwareDecodeState.logError("SurfaceProxy", "applySurfaceTransform failed: not open switch");
            }
        } else if (this.containerHolder == null) {
            if (HardwareDecodeState.enabled) {
                HardwareDecodeState.logError("SurfaceProxy", "applySurfaceTransform failed: videoContainerLayout null");
            }
        } else if (this.surfaceControl == null || !this.surfaceControl.isValid()) {
            if (HardwareDecodeState.enabled) {
                HardwareDecodeState.logError("SurfaceProxy", "applySurfaceTransform failed: mChildSurfaceControl null or invalid");
            }
        } else {
            if (HardwareDecodeState.enabled) {
                HardwareDecodeState.logDebug("SurfaceProxy", String.format("applySurfaceTransform, transform changed to: %s", new Object[]{transformData}));
            }
            if (this.transaction == null) {
                this.transaction = new SurfaceControl.Transaction();
            }
            // Any exception from here on is swallowed. It is logged only when HardwareDecodeState.enabled.
            try {
                // Bounds come from the views' getters, so they reflect the most recent layout
                // pass.
                this.surfaceRect.left = this.surfaceView.getLeft();
                this.surfaceRect.top = this.surfaceView.getTop();
                this.surfaceRect.right = this.surfaceView.getRight();
                this.surfaceRect.bottom = this.surfaceView.getBottom();
                Rect rect = this.surfaceRect;
                int surfaceWidth = rect.right - rect.left;
                int surfaceHeight = rect.bottom - rect.top;
                this.containerRect.left = this.containerHolder.getLeft();
                this.containerRect.top = this.containerHolder.getTop();
                this.containerRect.right = this.containerHolder.getRight();
                this.containerRect.bottom = this.containerHolder.getBottom();
                rect = this.containerRect;
                int containerWidth = rect.right - rect.left;
                int containerHeight = rect.bottom - rect.top;
                // If the two rectangles do not overlap, the width or height of clipRect comes out
                // negative.
                this.clipRect.left = Math.max(this.containerRect.left, this.surfaceRect.left);
                this.clipRect.right = Math.min(this.containerRect.right, this.surfaceRect.right);
                this.clipRect.top = Math.max(this.containerRect.top, this.surfaceRect.top);
                this.clipRect.bottom = Math.min(this.containerRect.bottom, this.surfaceRect.bottom);
                float widthCropFactor;
                float widthStretchFactor;
                // Per axis, a container larger than the surface crops the surface centrally and
                // scales it up (crop factor = container / surface), while a container no larger
                // keeps the full surface and shrinks it (stretch factor = container / surface).
                // Only one of the two factors differs from 1.
                if (containerWidth > surfaceWidth) {
                    // Example: container 1200, surface 1000 gives left = 100 / 1200 * 1000 = 83
                    // (truncated), right = 917, crop factor 1.2, stretch factor 1.
                    this.cropRect.left = (int) ((containerWidth - surfaceWidth) / 2.0f / containerWidth * surfaceWidth);
                    this.cropRect.right = surfaceWidth - this.cropRect.left;
                    widthCropFactor = containerWidth * 1.0f / surfaceWidth;
                    widthStretchFactor = 1.0f;
                } else {
                    this.cropRect.left = 0;
                    this.cropRect.right = surfaceWidth;
                    // Example: container 800, surface 1000 gives a crop of 0 to 1000 and a stretch
                    // factor of 0.8.
                    widthStretchFactor = containerWidth * 1.0f / surfaceWidth;
                    widthCropFactor = 1.0f;
                }
                float heightCropFactor;
                float heightStretchFactor;
                if (containerHeight > surfaceHeight) {
                    this.cropRect.top = (int) ((containerHeight - surfaceHeight) / 2.0f / containerHeight * surfaceHeight);
                    this.cropRect.bottom = surfaceHeight - this.cropRect.top;
                    heightCropFactor = containerHeight * 1.0f / surfaceHeight;
                    heightStretchFactor = 1.0f;
                } else {
                    this.cropRect.top = 0;
                    this.cropRect.bottom = surfaceHeight;
                    heightStretchFactor = containerHeight * 1.0f / surfaceHeight;
                    heightCropFactor = 1.0f;
                }
                // The caller's scale is multiplied by container / surface; with container 1200,
                // surface 1000 and transform scaleX 1, the result is 1.2.
                float scaleX = transformData.scaleX * (widthCropFactor * widthStretchFactor);
                float scaleY = transformData.scaleY * (heightCropFactor * heightStretchFactor);
                Rect margin = transformData.marginRect;
                // Keeps the scaled surface centred, then adds the translation and the horizontal
                // margins. Example: width 1000, scaleX 1.2, no translation or margin gives x =
                // (1000 - 1200) / 2 = -100.
                float x = (surfaceWidth - surfaceWidth * scaleX) / 2.0f + transformData.translationX + margin.left - margin.right;
                float y = (surfaceHeight - surfaceHeight * scaleY) / 2.0f + transformData.translationY + margin.top - margin.bottom;
                // API 33 and up uses applyTransformApi33, 30 to 32 use applyWithClip, and 29 sets
                // the whole surface onto positionRect.
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 33) {
                    applyTransformApi33(transformData, scaleX, scaleY, x, y);
                } else if (sdkInt >= 30) {
                    applyWithClip(transformData);
                } else if (sdkInt == 29) {
                    computeLayoutRects(transformData);
                    this.transaction.setGeometry(this.surfaceControl, this.sourceRect, this.positionRect, 0).setVisibility(this.surfaceControl, true).apply();
                } else if (HardwareDecodeState.enabled) {
                    HardwareDecodeState.logError("SurfaceProxy", "applySurfaceTransform failed, return. android version not satisfied:" + sdkInt);
                }
                if (HardwareDecodeState.enabled) {
                    HardwareDecodeState.logDebug("SurfaceProxy", String.format("applySurfaceTransform, applied transform: sdkInt:%s, showOutsideWhenShrink:%s, control:%s, SV:%s, container:%s, realDisplay:%s, crop:%s, scaledDestRect:%s, expandedDestRect:%s, widthStretchCorrectFactor:%s, heightStretchCorrectFactor:%s, widthCropCorrectFactor:%s, heightCropCorrectFactor:%s, scaleX:%s, scaleY:%s, X:%s,Y:%s, translationX:%s, translationY:%s, margin:%s", new Object[]{Integer.valueOf(sdkInt), Boolean.valueOf(((Boolean) PlayerFeatureFlags.showOutsideWhenShrink.getValue()).booleanValue()), this.surfaceControl, this.surfaceRect, this.containerRect, this.clipRect, this.cropRect, this.scaledDestRect, this.positionRect, Float.valueOf(widthStretchFactor), Float.valueOf(heightStretchFactor), Float.valueOf(widthCropFactor), Float.valueOf(heightCropFactor), Float.valueOf(transformData.scaleX), Float.valueOf(transformData.scaleY), Float.valueOf(x), Float.valueOf(y), Float.valueOf(transformData.translationX), Float.valueOf(transformData.translationY), transformData.marginRect}));
                }
            } catch (Exception e) {
                if (HardwareDecodeState.enabled) {
                    HardwareDecodeState.logError("SurfaceProxy", "applySurfaceTransform exception: " + e);
                }
            }
        }
    }

    /**
     * Fills sourceRect with the whole surface and positionRect with the container scaled about its
     * centre and shifted by the translation, in containerRect's coordinates. Example: container
     * left 0, width 1000, scaleX 0.5, translationX 20 gives left = (1000 - 500) / 2 + 20 = 270 and
     * right = 770. Requires surfaceRect and containerRect to have been filled already.
     */
    public final void computeLayoutRects(TransformData transformData) {
        Rect rect = this.containerRect;
        int width = rect.right - rect.left;
        int height = rect.bottom - rect.top;
        this.sourceRect.set(0, 0, this.surfaceRect.right - this.surfaceRect.left, this.surfaceRect.bottom - this.surfaceRect.top);
        this.positionRect.left = this.containerRect.left + (int) ((width - width * transformData.scaleX) / 2.0f + transformData.translationX);
        this.positionRect.top = this.containerRect.top + (int) ((height - height * transformData.scaleY) / 2.0f + transformData.translationY);
        this.positionRect.right = (int) (this.positionRect.left + width * transformData.scaleX);
        this.positionRect.bottom = (int) (this.positionRect.top + height * transformData.scaleY);
    }

    /**
     * Path for API 30 to 32. With showOutsideWhenShrink on it matches the API 29 path; otherwise
     * it maps cropRect onto clipRect scaled about its centre.
     */
    public final void applyWithClip(TransformData transformData) {
        if (((Boolean) PlayerFeatureFlags.showOutsideWhenShrink.getValue()).booleanValue()) {
            computeLayoutRects(transformData);
            this.transaction.setGeometry(this.surfaceControl, this.sourceRect, this.positionRect, 0).setVisibility(this.surfaceControl, true).apply();
            return;
        }
        // Example: clip 100 to 900 (width 800), scaleX 0.5 and no translation give left = 100 +
        // (800 - 400) / 2 = 300 and right = 700.
        float width = this.clipRect.right - this.clipRect.left;
        float scaledWidth = transformData.scaleX * width;
        this.scaledDestRect.left = this.clipRect.left + (int) ((width - scaledWidth) / 2.0f + transformData.translationX);
        float height = this.clipRect.bottom - this.clipRect.top;
        float scaledHeight = transformData.scaleY * height;
        this.scaledDestRect.top = this.clipRect.top + (int) ((height - scaledHeight) / 2.0f + transformData.translationY);
        this.scaledDestRect.right = (int) (this.scaledDestRect.left + scaledWidth);
        this.scaledDestRect.bottom = (int) (this.scaledDestRect.top + scaledHeight);
        // The final 0 requests no buffer transform.
        this.transaction.setGeometry(this.surfaceControl, this.cropRect, this.scaledDestRect, 0).setVisibility(this.surfaceControl, true).apply();
    }

    /**
     * Legacy means below API 29, or PlayerFeatureFlags disabled.
     */
    public static boolean isLegacyDevice() {
        return Build.VERSION.SDK_INT >= 29 ? !PlayerFeatureFlags.isEnabled() : true;
    }
}
