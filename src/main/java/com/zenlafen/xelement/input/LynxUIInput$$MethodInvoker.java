/*
 * Routes UI method calls made by name to a LynxUIInput, passing the params map and the callback
 * through unchanged. Each of the twelve known names calls the input method of the same name and
 * returns at once. For any other name the input is never touched, and the callback is invoked with
 * the single argument 3. The called method then owns the callback and decides when to invoke it.
 */
package com.zenlafen.xelement.input;

import X.UIMethodInvoker;

import com.zenlafen.react.bridge.Callback;
import com.zenlafen.react.bridge.ReadableMap;

public class LynxUIInput$$MethodInvoker implements UIMethodInvoker<LynxUIInput> {
    @Override
    public void invoke(LynxUIInput input, String name, ReadableMap readableMap, Callback callback) {
        // A string switch matches names exactly and is case-sensitive; a null name throws
        // NullPointerException.
        switch (name) {
            case "getValue":
                input.getValue(readableMap, callback);
                return;
            case "innerText":
                input.innerText(readableMap, callback);
                return;
            case "boundingClientRect":
                input.boundingClientRect(readableMap, callback);
                return;
            case "blur":
                input.blur(readableMap, callback);
                return;
            case "focus":
                input.focus(readableMap, callback);
                return;
            case "requestUIInfo":
                input.requestUIInfo(readableMap, callback);
                return;
            case "requestAccessibilityFocus":
                input.requestAccessibilityFocus(readableMap, callback);
                return;
            case "scrollIntoView":
                input.scrollIntoView(readableMap, callback);
                return;
            case "takeScreenshot":
                input.takeScreenshot(readableMap, callback);
                return;
            case "setValue":
                input.setValue(readableMap, callback);
                return;
            case "fetchAccessibilityTargets":
                input.fetchAccessibilityTargets(readableMap, callback);
                return;
            case "setSelectionRange":
                input.setSelectionRange(readableMap, callback);
                return;
            default:
                // Unknown method names are reported only through this code; no exception is
                // thrown.
                callback.invoke(3);
                return;
        }
    }
}
