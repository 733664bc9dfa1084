/*
 * Adds no properties of its own; every name goes straight to the base input props setter.
 */
package com.zenlafen.xelement.input;

import X.PropsMap;

import com.zenlafen.tasm.behavior.ui.LynxBaseUI;

public class LynxUIInput$$PropsSetter extends LynxUIBaseInput$$PropsSetter {
    @Override
    public void setProperty(LynxBaseUI ui, String name, PropsMap props) {
        super.setProperty(ui, name, props);
    }
}
