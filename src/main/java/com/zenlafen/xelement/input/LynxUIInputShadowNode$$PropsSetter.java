/*
 * Adds no names of its own; "line-spacing" and all other properties go to the base input shadow
 * setter.
 */
package com.zenlafen.xelement.input;

import X.PropsMap;

import com.zenlafen.tasm.behavior.shadow.ShadowNode;

public class LynxUIInputShadowNode$$PropsSetter extends LynxUIBaseInputShadowNode$$PropsSetter {
    @Override
    public void setProperty(ShadowNode node, String name, PropsMap props) {
        super.setProperty(node, name, props);
    }
}
