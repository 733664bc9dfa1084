/*
 * Applies named properties to an input shadow node: "line-spacing" is read as a dynamic value and
 * passed to the node's line-spacing setter, and every other name falls through to the text
 * shadow-node setter.
 */
package com.bytedance.ies.xelement.input;

import X.PropsMap;

import com.zenlafen.tasm.behavior.shadow.ShadowNode;
import com.zenlafen.tasm.behavior.shadow.text.TextShadowNode$$PropsSetter;

public class LynxBaseInputLightShadowNode$$PropsSetter extends TextShadowNode$$PropsSetter  {
    @Override
    public void setProperty(ShadowNode shadowNode, String name, PropsMap value) {
        LynxBaseInputLightShadowNode castObj = (LynxBaseInputLightShadowNode) shadowNode;
        if (name.equals("line-spacing")) {
             castObj.setLineSpacingStr(value.getDynamic(name));
             return;
        }
        super.setProperty(shadowNode, name, value);
    }
}
