/*
 * Sets properties on the single-line input's shadow node by deferring every name to the base input
 * shadow-node setter, adding none itself.
 */
package com.bytedance.ies.xelement.input;

import X.PropsMap;

import com.zenlafen.tasm.behavior.shadow.ShadowNode;

public class LynxInputLightShadowNode$$PropsSetter extends LynxBaseInputLightShadowNode$$PropsSetter  {
    @Override
    public final void setProperty(ShadowNode shadowNode, String name, PropsMap value) {
        super.setProperty(shadowNode, name, value);
    }
}
