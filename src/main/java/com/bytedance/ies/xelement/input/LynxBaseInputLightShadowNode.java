package com.bytedance.ies.xelement.input;

import shared.Dynamic;
import shared.LynxPropAnnotation;
import shared.MeasureMode;
import shared.MeasureOutput;
import shared.NumberUtils;
import shared.UnitUtils;

import com.zenlafen.react.bridge.ReadableType;
import com.zenlafen.tasm.behavior.shadow.LayoutNode;
import com.zenlafen.tasm.behavior.shadow.text.TextShadowNode;

/**
 * Shadow node for the light input. It supplies its own measurement and accepts "line-spacing" as a
 * string or a number.
 */
public class LynxBaseInputLightShadowNode extends TextShadowNode {
    public int maxWidth;

    /**
     * Width is passed through unchanged. For example, AT_MOST 40 with maxWidth 30 measures a
     * height of 30.
     */
    @Override
    public final long L(LayoutNode node, float width, MeasureMode widthMode, float height, MeasureMode heightMode) {
        // An unconstrained height takes the stored value; an at-most height is capped by it.
        float offsetHeight = height;
        if (heightMode == MeasureMode.UNDEFINED) {
            offsetHeight = maxWidth;
        } else if (heightMode == MeasureMode.AT_MOST){
            offsetHeight = Math.min(maxWidth, offsetHeight);
        }
        return MeasureOutput.L(width, offsetHeight);
    }

    /**
     * Equal values are ignored, so LD() runs only on a real change.
     */
    public final void setMaxWidth(int width) {
        if (width != this.maxWidth) {
            this.maxWidth = width;
            LD();
        }
    }

    @LynxPropAnnotation(name = "line-spacing")
    public final void setLineSpacingStr(Dynamic lineSpacing) {
        // Any other value type, null included, leaves this at 0, so setLineSpacing resets the
        // spacing.
        float spacing = 0f;
        if (lineSpacing.LFF() == ReadableType.String) {
            spacing = UnitUtils.L(lineSpacing.LCCII(), 0, 0, 0, 0, -1.0f, LFLL().LI);
        } else if (lineSpacing.LFF() == ReadableType.Number || lineSpacing.LFF() == ReadableType.Int) {
            spacing = NumberUtils.convert((float) lineSpacing.LBL(), 0f);
        }
        setLineSpacing(spacing);
    }
}
