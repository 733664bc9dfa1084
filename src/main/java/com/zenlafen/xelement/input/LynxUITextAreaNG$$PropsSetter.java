/*
 * The NG text area adds no properties; "maxlines" and everything else are handled by the text area
 * setter.
 */
package com.zenlafen.xelement.input;

import X.PropsMap;

import com.zenlafen.tasm.behavior.ui.LynxBaseUI;

public class LynxUITextAreaNG$$PropsSetter extends LynxUITextArea$$PropsSetter {
    @Override
    public final void setProperty(LynxBaseUI ui, String name, PropsMap props) {
        super.setProperty(ui, name, props);
    }
}
