/*
 * Handles "maxlines" itself for text areas, reading it as an int that defaults to 0. Every other
 * name goes to the base input setter.
 */
package com.zenlafen.xelement.input;

import X.PropsMap;

import com.zenlafen.tasm.behavior.ui.LynxBaseUI;

public class LynxUITextArea$$PropsSetter extends LynxUIBaseInput$$PropsSetter {
    @Override
    public void setProperty(LynxBaseUI ui, String name, PropsMap props) {
        LynxUITextArea textArea = (LynxUITextArea) ui;
        if (!name.equals("maxlines")) {
            super.setProperty(ui, name, props);
        } else {
            textArea.setMaxLines(props.getInt(name, 0));
        }
    }
}
