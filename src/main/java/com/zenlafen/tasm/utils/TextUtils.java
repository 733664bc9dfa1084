/*
 * Measures text for callers that pass sizes as unit strings. Each method turns the size into whole
 * pixels through UnitParser and builds a TextPaint with TextHelper. It returns empty or zero
 * results early when text, size or width is unusable. getFirstLineText lays the text out at the
 * given width and returns only the first line's characters. getTextInfo hands the measuring to
 * TextHelper and encodes the result map into a ByteBuffer.
 */
package com.zenlafen.tasm.utils;

import X.DisplayMetricsHelper;
import X.LayoutFactory;
import X.MapEncoder;
import X.TextHelper;
import X.UnitParser;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;

import com.zenlafen.react.bridge.JavaOnlyMap;

import java.nio.ByteBuffer;

public class TextUtils {
  public static String getFirstLineText(
      String text, String textSize, String fontFamily, String width) {
    // Empty text or size returns "" before any parsing is done.
    if (text.isEmpty() || textSize.isEmpty()) {
      return "";
    }
    // Rounded to whole pixels, so a size that rounds to 0 is rejected just below.
    int textSizeValue = Math.round(
        UnitParser.toPx(textSize, DisplayMetricsHelper.createLengthMetrics(14.f, 0.f)));
    // An empty or null width becomes 0, which the next check turns into "".
    float widthValue = android.text.TextUtils.isEmpty(width) ? 0 : UnitParser.toPx(
        width, DisplayMetricsHelper.createLengthMetrics(0.f, 0.f));
    // Any width under one pixel returns "", because the layout needs a positive integer width.
    if (textSizeValue == 0 || widthValue < 1.0) {
      return "";
    }
    TextPaint textPaint = TextHelper.newTextPaint(textSizeValue, fontFamily);
    StaticLayout layout;
    // StaticLayout.Builder only exists from API 23; older devices pass the same text, paint and
    // floored width positionally through LayoutFactory.
    if (Build.VERSION.SDK_INT >= 23) {
      StaticLayout.Builder builder = StaticLayout.Builder.obtain(
          text, 0, text.length(), textPaint, (int) Math.floor(widthValue));
      builder.setMaxLines(1);
      layout = builder.build();
    } else {
      layout = LayoutFactory.createStaticLayout(text, text.length(), textPaint, (int) Math.floor(widthValue),
          Layout.Alignment.ALIGN_NORMAL,
          /*spacingmult*/ 1.0f, /*spacingadd*/ 0.0f,
          false /* includepad */, null, 1, TextDirectionHeuristics.FIRSTSTRONG_LTR);
    }
    // For example, if only "hello " of "hello world" fits the width, the first line spans those
    // characters and that prefix is returned.
    if (layout.getLineCount() > 0) {
      return text.substring(layout.getLineStart(0), layout.getLineEnd(0));
    } else {
      return "";
    }
  }

  public static ByteBuffer getTextInfo(
      String text, String textSize, String fontFamily, String fontWeight, int maxLines) {
    JavaOnlyMap result =
        TextHelper.measureTextInfo(text, maxLines, textSize, fontFamily, fontWeight);
    return MapEncoder.encode(result);
  }

  /**
   * Returns the width in dip, not pixels, and 0 for empty text, an empty size or a size that
   * rounds to 0 px.
   */
  public static double getTextWidth(String text, String textSize, String fontFamily) {
    if (text.isEmpty() || textSize.isEmpty()) {
      return 0.f;
    }
    int textSizeValue = Math.round(
        UnitParser.toPx(textSize, DisplayMetricsHelper.createLengthMetrics(14.f, 0.f)));
    if (textSizeValue == 0) {
      return 0.f;
    }
    TextPaint textPaint = TextHelper.newTextPaint(textSizeValue, fontFamily);
    // measureText measures the whole string as one unwrapped run, so the width is the same however
    // long the text is.
    float textWidth = textPaint.measureText(text);
    return DisplayMetricsHelper.pxToDip(textWidth);
  }
}
