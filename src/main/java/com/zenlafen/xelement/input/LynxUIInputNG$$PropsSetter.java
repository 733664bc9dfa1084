/*
 * Adds nothing for the NG input; every property name follows the plain input setter chain.
 */
package com.zenlafen.xelement.input;

import X.PropsMap;

import com.zenlafen.tasm.behavior.ui.LynxBaseUI;

public class LynxUIInputNG$$PropsSetter extends LynxUIInput$$PropsSetter {
    @Override
    public final void setProperty(LynxBaseUI ui, String name, PropsMap props) {
        super.setProperty(ui, name, props);
    }
}
