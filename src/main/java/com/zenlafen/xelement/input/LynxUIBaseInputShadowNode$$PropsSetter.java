/*
 * Sets properties on input shadow nodes. It handles "line-spacing" itself and passes every other
 * name to the text shadow node setter.
 */
package com.zenlafen.xelement.input;

import X.PropsMap;

import com.zenlafen.tasm.behavior.shadow.ShadowNode;
import com.zenlafen.tasm.behavior.shadow.text.TextShadowNode$$PropsSetter;

public class LynxUIBaseInputShadowNode$$PropsSetter extends TextShadowNode$$PropsSetter {
    @Override
    public void setProperty(ShadowNode node, String name, PropsMap props) {
        // The cast throws ClassCastException if it is given any other kind of shadow node.
        LynxUIBaseInputShadowNode lynxUIBaseInputShadowNode = (LynxUIBaseInputShadowNode) node;
        if (!name.equals("line-spacing")) {
            super.setProperty(lynxUIBaseInputShadowNode, name, props);
        } else {
            lynxUIBaseInputShadowNode.setLineSpacingStr(props.getDynamic(name));
        }
    }
}
