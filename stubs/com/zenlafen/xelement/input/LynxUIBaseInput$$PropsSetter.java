// Stand-in for the Lynx x-element's base input prop setter (the Lynx engine is not in this build): applies the input
// props a page sets (value, placeholder, maxlength, font-size, disabled); others are not handled here.
package com.zenlafen.xelement.input;

import X.PropsMap;

import android.widget.EditText;
import android.text.InputFilter;

import com.zenlafen.tasm.behavior.ui.LynxBaseUI;

public class LynxUIBaseInput$$PropsSetter {
    public void setProperty(LynxBaseUI ui, String name, PropsMap props) {
        LynxUIBaseInput input = (LynxUIBaseInput) ui;
        EditText view = (EditText) input.mView;
        Object value = props.values.get(name);
        switch (name) {
            case "value":
                view.setText(value == null ? "" : String.valueOf(value));
                break;
            case "placeholder":
                view.setHint(value == null ? null : String.valueOf(value));
                break;
            case "maxlength":
                input.lengthFilter = new InputFilter.LengthFilter(props.getInt(name, Integer.MAX_VALUE));
                break;
            case "font-size":
                input.mFontSize = value instanceof Number ? ((Number) value).floatValue() : 0f;
                break;
            case "disabled":
                view.setEnabled(!Boolean.TRUE.equals(value));
                break;
            default:
                break;
        }
    }
}
