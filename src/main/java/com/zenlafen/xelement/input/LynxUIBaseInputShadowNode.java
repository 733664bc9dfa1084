/*
 * A text shadow node for input fields. Its measured height comes from a stored minHeight instead
 * of from text layout, and it converts the line-spacing prop into pixels.
 */
package com.zenlafen.xelement.input;

import X.DisplayMetricsHelper;
import X.DynamicValue;
import X.LynxProp;
import X.MeasureMode;
import X.MeasureOutput;
import X.UnitParser;

import com.zenlafen.react.bridge.ReadableType;
import com.zenlafen.tasm.behavior.shadow.LayoutNode;
import com.zenlafen.tasm.behavior.shadow.text.TextShadowNode;

public class LynxUIBaseInputShadowNode extends TextShadowNode {
  /**
   * Height in pixels. LynxUIInput.updateMinHeight writes it and then marks the node dirty, so
   * measure picks up the new value.
   */
  public int minHeight;

  @Override
  public final long measure(
      LayoutNode node, float width, MeasureMode widthMode, float height, MeasureMode heightMode) {
    float measuredHeight;
    // Width passes through unchanged. UNDEFINED uses minHeight, AT_MOST caps minHeight at the
    // limit, and any other mode takes the given height; for example, AT_MOST 40 with minHeight 56
    // gives 40.
    if (heightMode == MeasureMode.UNDEFINED) {
      measuredHeight = minHeight;
    } else if (heightMode == MeasureMode.AT_MOST) {
      measuredHeight = Math.min(minHeight, height);
    } else {
      measuredHeight = height;
    }
    return MeasureOutput.make(width, measuredHeight);
  }

  @LynxProp(name = "line-spacing")
  public final void setLineSpacingStr(DynamicValue lineSpacingStr) {
    // Stays 0 for value types other than String, Number or Int, so such values reset line spacing
    // to 0.
    float lineHeightValue = 0;
    if (lineSpacingStr.getType() == ReadableType.String) {
      String lineHeightStr = lineSpacingStr.asString();
      // A string value is parsed with the current font size passed in. A number is treated as dip
      // and converted to pixels.
      lineHeightValue = UnitParser.parseLength(
          lineHeightStr, 0f, 0f, 0f, 0f, -1.f, getTextAttributes().fontSize);
    } else if (lineSpacingStr.getType() == ReadableType.Number || lineSpacingStr.getType() == ReadableType.Int) {
      lineHeightValue = DisplayMetricsHelper.dipToPx(
              lineSpacingStr.asDouble());
    }
    setLineSpacing(lineHeightValue);
  }
}
