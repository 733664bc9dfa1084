/*
 * Shadow node for a light input that bounds its own layout height with a stored value and reads
 * line spacing from either a length string or a number.
 */
package com.bytedance.ies.xelement.input;

import X.DisplayMetricsHelper;
import X.DynamicValue;
import X.LynxProp;
import X.MeasureMode;
import X.MeasureOutput;
import X.UnitParser;

import com.zenlafen.react.bridge.ReadableType;
import com.zenlafen.tasm.behavior.shadow.LayoutNode;
import com.zenlafen.tasm.behavior.shadow.text.TextShadowNode;

public class LynxBaseInputLightShadowNode extends TextShadowNode {
    /**
     * Despite its name, measure uses this value to bound the height, not the width.
     */
    public int maxWidth;

    @Override
    public final long measure(LayoutNode node, float width, MeasureMode widthMode, float height, MeasureMode heightMode) {
        // An unconstrained height takes the stored value; an at-most height is capped by it.
        float offsetHeight = height;
        // Example: height 200 in AT_MOST mode with maxWidth 120 gives 120; the width is returned
        // unchanged whatever widthMode is.
        if (heightMode == MeasureMode.UNDEFINED) {
            offsetHeight = maxWidth;
        } else if (heightMode == MeasureMode.AT_MOST){
            offsetHeight = Math.min(maxWidth, offsetHeight);
        }
        return MeasureOutput.make(width, offsetHeight);
    }

    /**
     * Marks the node dirty only when the value changes, so setting the same value again does not
     * trigger a new layout.
     */
    public final void setMaxWidth(int width) {
        if (width != this.maxWidth) {
            this.maxWidth = width;
            markDirty();
        }
    }

    @LynxProp(name = "line-spacing")
    public final void setLineSpacingStr(DynamicValue lineSpacing) {
        float spacing = 0f;
        // A string is parsed as a length relative to the current font size, a number is taken as
        // dip and converted to pixels, and any other type leaves the spacing at 0.
        if (lineSpacing.getType() == ReadableType.String) {
            spacing = UnitParser.parseLength(lineSpacing.asString(), 0, 0, 0, 0, -1.0f, getTextAttributes().fontSize);
        } else if (lineSpacing.getType() == ReadableType.Number || lineSpacing.getType() == ReadableType.Int) {
            spacing = DisplayMetricsHelper.dipToPx(lineSpacing.asDouble());
        }
        setLineSpacing(spacing);
    }
}
