package com.bytedance.ies.xelement.input;

import shared.PropertyMap;

import com.zenlafen.tasm.behavior.shadow.ShadowNode;

/**
 * Only delegates. The base setter handles "line-spacing".
 */
public class LynxTextAreaLightShadowNode$$PropsSetter extends LynxBaseInputLightShadowNode$$PropsSetter  {
    @Override
    public final void L(ShadowNode shadowNode, String name, PropertyMap value) {
        super.L(shadowNode, name, value);
    }
}
