/*
 * Single-line light input: builds its text view as a one-line, horizontally scrolling, unpadded
 * field, turns keyboard action keys into a confirm event, and reapplies its two input filters
 * after each property update.
 */
package com.bytedance.ies.xelement.input;

import shared.EditTextView;
import shared.LynxUIParams;
import shared.PropertyMap;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class LynxInputLight extends LynxBaseInputLight {
    public LynxInputLight(LynxUIParams params) {
        super(params);
    }

    @Override
    public final EditTextView createEditText(Context context) {
        EditTextView editText = super.createEditText(context);
        editText.setLines(1);
        editText.setSingleLine(true);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setHorizontallyScrolling(true);
        editText.setPadding(0, 0, 0, 0);
        // Each listed action sends the confirm event; every one except NEXT then drops focus and
        // consumes the action.
        editText.setOnEditorActionListener(
                (TextView textView, int actionId, KeyEvent event) -> {
                    if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                            || actionId == EditorInfo.IME_ACTION_GO
                            || actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_ACTION_SEND
                            || actionId == EditorInfo.IME_ACTION_NEXT
                            || actionId == EditorInfo.IME_ACTION_DONE) {
                        dispatchConfirmEvent();
                        // NEXT returns false, so the action is not consumed and the editor's
                        // default handling still runs.
                        if (actionId != EditorInfo.IME_ACTION_NEXT) {
                            blur(null, null);
                            return true;
                        }
                    }
                    return false;
                });
        return editText;
    }

    @Override
    public void afterPropsUpdated(PropertyMap props) {
        // setFilters replaces the whole filter array, so after the base update the view holds
        // exactly the length filter and the text filter.
        super.afterPropsUpdated(props);
        ((TextView) mView).setFilters(new InputFilter[]{maxLengthFilter, textFilter});
    }

    @Override
    public View createView(Context context) {
        return createEditText(context);
    }

}
