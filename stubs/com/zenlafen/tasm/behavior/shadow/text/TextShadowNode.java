// Stand-in for the Lynx engine's text shadow node: keeps its text attributes and line spacing; with no text engine here, measuring takes the size offered.
package com.zenlafen.tasm.behavior.shadow.text;

import X.MeasureMode;
import X.MeasureOutput;

import com.zenlafen.tasm.behavior.shadow.LayoutNode;
import com.zenlafen.tasm.behavior.shadow.ShadowNode;

public class TextShadowNode extends ShadowNode {
    private final TextAttributes textAttributes = new TextAttributes();
    public float lineSpacing;

    public TextAttributes getTextAttributes() {
        return textAttributes;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        markDirty();
    }

    /** Width and height packed by MeasureOutput.make. */
    public long measure(LayoutNode node, float width, MeasureMode widthMode, float height, MeasureMode heightMode) {
        return MeasureOutput.make(width, height);
    }
}
