/*
 * Hands every UI property straight to the base light input setter, adding no names of its own;
 * reflection exceptions from that setter reach the caller.
 */
package com.bytedance.ies.xelement.input;

import shared.PropertyMap;

import com.zenlafen.tasm.behavior.ui.LynxBaseUI;

import java.lang.reflect.InvocationTargetException;

public class LynxInputLight$$PropsSetter extends LynxBaseInputLight$$PropsSetter  {
    @Override
    public void setProperty(LynxBaseUI ui, String name, PropertyMap value) throws IllegalAccessException, InvocationTargetException {
        super.setProperty(ui, name, value);
    }
}
