/*
 * Maps method names called on a LynxUIInputNG to the matching instance methods. The params map and
 * callback pass straight through, and the call returns after dispatch. Twelve names are
 * recognised: value access, focus, geometry, accessibility, screenshot and selection. Any other
 * name skips the input entirely and invokes the callback with 3, so callers must treat that code
 * as "method not found" for this element.
 */
package com.zenlafen.xelement.input;

import X.UIMethodInvoker;

import com.zenlafen.react.bridge.Callback;
import com.zenlafen.react.bridge.ReadableMap;

public class LynxUIInputNG$$MethodInvoker implements UIMethodInvoker<LynxUIInputNG> {
    @Override
    public void invoke(LynxUIInputNG input, String name, ReadableMap readableMap, Callback callback) {
        // Matching is exact and case-sensitive; a null name raises NullPointerException from the
        // string switch.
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
                // The only result this invoker produces itself; every other callback invocation
                // comes from the input's own methods.
                callback.invoke(3);
                return;
        }
    }
}
