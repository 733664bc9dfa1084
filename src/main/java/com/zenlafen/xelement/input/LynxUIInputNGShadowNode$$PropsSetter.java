/*
 * The NG input shadow node takes every property through the input shadow setter chain, including
 * "line-spacing".
 */
package com.zenlafen.xelement.input;

import X.PropsMap;

import com.zenlafen.tasm.behavior.shadow.ShadowNode;

public class LynxUIInputNGShadowNode$$PropsSetter extends LynxUIInputShadowNode$$PropsSetter {
    @Override
    public final void setProperty(ShadowNode node, String name, PropsMap props) {
        super.setProperty(node, name, props);
    }
}
