/*
 * Works out where shared media sits inside a story canvas and publishes the result through
 * observable values. calculateMediaArea reads the scale and offset in the shared AddToStoryContext
 * and writes the rectangle back into its mediaInfo. emitMediaState then posts a copied snapshot to
 * mediaStateData. getMediaArea and getNicknameCenter read the stored rectangle, so they reflect
 * the last calculation. updateScale keeps a separate scale clamped to 0.4–0.8. While
 * addToStoryContext is null, the methods return early, return an empty rectangle or return null.
 */
package com.ss.android.ugc.aweme.creativetool.edit.editlogic;

import X.BaseViewModel;
import X.EventLogger;
import X.LiveValue;
import X.Logger2;
import X.MediaState;
import X.MediaTransform;
import X.RangeUtils;
import X.TextMeasureUtils;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.ss.android.ugc.aweme.creativetool.model.AddToStoryContext;
import com.ss.android.ugc.aweme.creativetool.model.VideoShareInfoStruct;

import kotlin.Pair;

public final class AddToStoryViewModel extends BaseViewModel {
    public AddToStoryContext addToStoryContext;
    public final LiveValue<MediaState> mediaStateData = new LiveValue<>(new MediaState(0));
    /**
     * Each View field is the same LiveValue object as the field above it, not a copy.
     */
    public final LiveValue<MediaState> mediaStateDataView = this.mediaStateData;
    public final LiveValue<Float> scaleData = new LiveValue<>();
    public final LiveValue<Float> scaleDataView = this.scaleData;
    public final LiveValue<AddToStoryContext.Offset> offsetData = new LiveValue<>();
    public final LiveValue<AddToStoryContext.Offset> offsetDataView = this.offsetData;

    public final void updateScale(float f) {
        Float currentScale = this.scaleData.getValue();
        // With no current value the factor itself becomes the scale; otherwise the factor
        // compounds, e.g. 0.7 times 1.5 gives 1.05, which is clamped to 0.8.
        float floatValue = currentScale != null ? currentScale.floatValue() * f : f;
        if (floatValue < 0.4f) {
            Logger2.info("AddToStoryViewModel", "updateScale clamped: scaleFactor=" + f + ", targetScale=" + floatValue + " is smaller than 0.4");
            floatValue = 0.4f;
        } else if (floatValue > 0.8f) {
            Logger2.info("AddToStoryViewModel", "updateScale clamped: scaleFactor=" + f + ", targetScale=" + floatValue + " is larger than 0.8");
            floatValue = 0.8f;
        }
        Float latestScale = this.scaleData.getValue();
        // Nothing is posted when the clamped value equals the stored one, so repeated gestures at
        // a limit send no update.
        if (latestScale == null || floatValue != latestScale.floatValue()) {
            EventLogger.post(this.scaleData, Float.valueOf(floatValue));
        }
    }

    public final void calculateMediaArea() {
        AddToStoryContext addToStoryContext = this.addToStoryContext;
        if (addToStoryContext == null) {
            Logger2.warn("AddToStoryViewModel", "Skip calculating media area as the context is empty");
            return;
        }
        AddToStoryContext.MediaInfo mediaInfo = addToStoryContext.mediaInfo;
        Rect rect = mediaInfo.backgroundArea;
        if (rect.isEmpty()) {
            Logger2.warn("AddToStoryViewModel", "Skip calculating media area as the background area is empty");
            // The area is cleared in both cases, but a state is emitted only if the area was
            // non-empty before.
            boolean isEmpty = mediaInfo.mediaArea.isEmpty();
            mediaInfo.mediaArea.setEmpty();
            if (isEmpty) {
                return;
            }
            emitMediaState();
            return;
        }
        // The clamp is local: mediaInfo.scale keeps its unclamped value, which emitMediaState and
        // getNicknameCenter still use.
        float clampedScale = RangeUtils.clamp(mediaInfo.scale, 0.4f, 0.8f);
        AddToStoryContext.Offset offset = mediaInfo.offset;
        int contextWidth = addToStoryContext.width;
        int contextHeight = addToStoryContext.height;
        float width = rect.width() * clampedScale;
        float height = rect.height() * clampedScale;
        // The scaled box is centred in the background, e.g. a 1000x2000 background at scale 0.5
        // gives a 500x1000 box at left 250, top 500.
        int left = rect.left + ((int) ((rect.width() - width) / 2.0f));
        int top = rect.top + ((int) ((rect.height() - height) / 2.0f));
        // Fit the media's aspect ratio into the scaled background box when its size is known
        Pair pair;
        if (contextWidth > 0 && contextHeight > 0) {
            float f = contextWidth;
            float f2 = contextHeight;
            // The smaller ratio keeps the whole media inside the box: a 1000x1000 media in that
            // box gives min(0.5, 1.0), so 500x500.
            float min = Math.min(width / f, height / f2);
            pair = new Pair((int) (f * min), (int) (f2 * min));
        } else {
            pair = new Pair(Integer.valueOf((int) width), Integer.valueOf((int) height));
        }
        int intValue = ((Number) pair.first).intValue();
        int intValue2 = ((Number) pair.second).intValue();
        // The media is centred in the box and then shifted by offset times half the background
        // size; with zero offset the example gives Rect(250, 750, 750, 1250).
        int left2 = left + ((int) ((width - intValue) / 2.0f)) + ((int) ((offset.x * rect.width()) / 2.0f));
        int top2 = top + ((int) ((height - intValue2) / 2.0f)) + ((int) ((offset.y * rect.height()) / 2.0f));
        Rect rect2 = new Rect(left2, top2, intValue + left2, top2 + intValue2);
        Logger2.info("AddToStoryViewModel", "calculateMediaArea updated: " + rect2 + ", offset: " + mediaInfo.offset + ", scale: " + mediaInfo.scale);
        mediaInfo.mediaArea.set(rect2);
        emitMediaState();
    }

    public final Rect getMediaArea() {
        AddToStoryContext addToStoryContext = this.addToStoryContext;
        // A copy is returned, so callers cannot change the stored area.
        return addToStoryContext != null ? new Rect(addToStoryContext.mediaInfo.mediaArea) : new Rect();
    }

    public final void emitMediaState() {
        AddToStoryContext addToStoryContext = this.addToStoryContext;
        if (addToStoryContext == null) {
            return;
        }
        AddToStoryContext.MediaInfo mediaInfo = addToStoryContext.mediaInfo;
        // The rectangle and offset are copied, so the posted state stays fixed when mediaInfo is
        // mutated later.
        EventLogger.post(this.mediaStateData, new MediaState(new Rect(mediaInfo.mediaArea), new MediaTransform(new AddToStoryContext.Offset(mediaInfo.offset.x, mediaInfo.offset.y), mediaInfo.scale)));
    }

    public final PointF getNicknameCenter(DisplayMetrics displayMetrics, Typeface typeface) {
        AddToStoryContext addToStoryContext = this.addToStoryContext;
        if (addToStoryContext == null) {
            Logger2.warn("AddToStoryViewModel", "Skip calculating nickname center as the context is empty");
            return null;
        }
        VideoShareInfoStruct videoShareInfoStruct = addToStoryContext.videoShareInfo;
        String str = videoShareInfoStruct != null ? videoShareInfoStruct.authorName : null;
        if (str == null) {
            Logger2.warn("AddToStoryViewModel", "Failed to calculate nickname center, since the nickname is null");
            return null;
        }
        String nickname = "@".concat(str);
        // Unit 2 is scaled pixels, so 20sp times the media scale makes the label follow the
        // media's size.
        float f = addToStoryContext.mediaInfo.scale * TypedValue.applyDimension(2, 20.0f, displayMetrics);
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(f);
        textPaint.setTypeface(typeface);
        float f2 = (float) (TextMeasureUtils.measureWidth(textPaint, nickname, nickname.length()) / 2);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float applyDimension = TypedValue.applyDimension(1, 8.0f, displayMetrics);
        Rect rect = addToStoryContext.mediaInfo.mediaArea;
        // x is the left edge plus half the text width; y starts 8dp below the media, subtracts the
        // negative ascent, which moves it down, then subtracts fontMetrics.bottom.
        return new PointF(((float) rect.left) + f2, ((((float) rect.bottom) + applyDimension) - fontMetrics.ascent) - fontMetrics.bottom);
    }
}
