// Stand-in for the Lynx x-element's base input element (the Lynx engine is not in this build): an EditText element of a
// Lynx page. Its view is made at construction (createView); text changes send an "input" event and re-check the
// height; the UI methods a page calls answer on the callback with code 0 and their data.
package com.zenlafen.xelement.input;

import X.DetailEvent;
import X.LynxContext;
import X.LynxEditText;
import X.PropsMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zenlafen.react.bridge.Callback;
import com.zenlafen.react.bridge.JavaOnlyArray;
import com.zenlafen.react.bridge.JavaOnlyMap;
import com.zenlafen.react.bridge.ReadableMap;
import com.zenlafen.tasm.behavior.shadow.ShadowNode;
import com.zenlafen.tasm.behavior.ui.LynxBaseUI;

import java.io.ByteArrayOutputStream;

public class LynxUIBaseInput extends LynxBaseUI {
    public View mView;
    public float mFontSize;
    public InputFilter lengthFilter = new InputFilter.LengthFilter(Integer.MAX_VALUE);
    public InputFilter contentFilter = (source, start, end, dest, dstart, dend) -> null;

    public LynxUIBaseInput(LynxContext context, Object param) {
        super(context);
        mView = createView(context);
    }

    public LynxEditText createView(Context context) {
        LynxEditText view = new LynxEditText(context);
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                DetailEvent event = new DetailEvent(getSign(), "input");
                event.addDetail(s.toString(), "value");
                mContext.eventEmitter.sendCustomEvent(event);
                checkHeightChange();
            }
        });
        return view;
    }

    public boolean isMultiline() {
        return false;
    }

    public void afterPropsUpdated(PropsMap props) {
        if (mFontSize > 0) {
            ((EditText) mView).setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        }
    }

    /** The layout node's minimum height becomes minHeight (marked dirty when it changes). */
    public void updateMinHeight(int minHeight) {
        ShadowNode node = mContext.findShadowNodeBySign(getSign());
        if (node instanceof LynxUIBaseInputShadowNode && ((LynxUIBaseInputShadowNode) node).minHeight != minHeight) {
            ((LynxUIBaseInputShadowNode) node).minHeight = minHeight;
            node.markDirty();
        }
    }

    /** Called after each text change; a multi-line element re-measures its height. */
    public void checkHeightChange() {
    }

    private String text() {
        return String.valueOf(((EditText) mView).getText());
    }

    public void getValue(ReadableMap params, Callback callback) {
        EditText editText = (EditText) mView;
        JavaOnlyMap result = new JavaOnlyMap();
        result.put("value", text());
        result.put("selectionStart", editText.getSelectionStart());
        result.put("selectionEnd", editText.getSelectionEnd());
        callback.invoke(0, result);
    }

    public void setValue(ReadableMap params, Callback callback) {
        ((EditText) mView).setText(params.getString("value", ""));
        callback.invoke(0);
    }

    public void innerText(ReadableMap params, Callback callback) {
        callback.invoke(0, text());
    }

    public void setSelectionRange(ReadableMap params, Callback callback) {
        EditText editText = (EditText) mView;
        int length = editText.length();
        int start = Math.max(0, Math.min(length, params.getInt("selectionStart", 0)));
        int end = Math.max(start, Math.min(length, params.getInt("selectionEnd", start)));
        editText.setSelection(start, end);
        callback.invoke(0);
    }

    public void focus(ReadableMap params, Callback callback) {
        mView.requestFocus();
        InputMethodManager imm = (InputMethodManager) mView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mView, 0);
        }
        callback.invoke(0);
    }

    public void blur(ReadableMap params, Callback callback) {
        mView.clearFocus();
        InputMethodManager imm = (InputMethodManager) mView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
        }
        callback.invoke(0);
    }

    private JavaOnlyMap rect() {
        int[] location = new int[2];
        mView.getLocationOnScreen(location);
        JavaOnlyMap result = new JavaOnlyMap();
        result.put("left", location[0]);
        result.put("top", location[1]);
        result.put("right", location[0] + mView.getWidth());
        result.put("bottom", location[1] + mView.getHeight());
        result.put("width", mView.getWidth());
        result.put("height", mView.getHeight());
        return result;
    }

    public void boundingClientRect(ReadableMap params, Callback callback) {
        callback.invoke(0, rect());
    }

    public void requestUIInfo(ReadableMap params, Callback callback) {
        JavaOnlyMap result = rect();
        result.put("sign", getSign());
        callback.invoke(0, result);
    }

    public void scrollIntoView(ReadableMap params, Callback callback) {
        mView.requestRectangleOnScreen(new Rect(0, 0, mView.getWidth(), mView.getHeight()));
        callback.invoke(0);
    }

    public void requestAccessibilityFocus(ReadableMap params, Callback callback) {
        mView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        callback.invoke(0);
    }

    public void fetchAccessibilityTargets(ReadableMap params, Callback callback) {
        JavaOnlyArray targets = new JavaOnlyArray();
        targets.add(getSign());
        callback.invoke(0, targets);
    }

    /** The element drawn as a PNG data URL with its size. */
    public void takeScreenshot(ReadableMap params, Callback callback) {
        int w = Math.max(1, mView.getWidth());
        int h = Math.max(1, mView.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mView.draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        bitmap.recycle();
        JavaOnlyMap result = new JavaOnlyMap();
        result.put("width", w);
        result.put("height", h);
        result.put("data", "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        callback.invoke(0, result);
    }
}
