/*
 * Dispatches named UI method calls to a LynxUITextAreaNG through the same twelve-name table as the
 * other input invokers. Each match forwards the params map and callback to the instance method of
 * that name and returns. An unmatched name leaves the text area untouched and invokes the callback
 * with 3. How and when the callback fires otherwise depends on each called method.
 */
package com.zenlafen.xelement.input;

import X.UIMethodInvoker;

import com.zenlafen.react.bridge.Callback;
import com.zenlafen.react.bridge.ReadableMap;

public class LynxUITextAreaNG$$MethodInvoker implements UIMethodInvoker<LynxUITextAreaNG> {
    @Override
    public void invoke(LynxUITextAreaNG textArea, String name, ReadableMap readableMap, Callback callback) {
        // The string switch compares names exactly and is case-sensitive; a null name leads to
        // NullPointerException.
        switch (name) {
            case "getValue":
                textArea.getValue(readableMap, callback);
                return;
            case "innerText":
                textArea.innerText(readableMap, callback);
                return;
            case "boundingClientRect":
                textArea.boundingClientRect(readableMap, callback);
                return;
            case "blur":
                textArea.blur(readableMap, callback);
                return;
            case "focus":
                textArea.focus(readableMap, callback);
                return;
            case "requestUIInfo":
                textArea.requestUIInfo(readableMap, callback);
                return;
            case "requestAccessibilityFocus":
                textArea.requestAccessibilityFocus(readableMap, callback);
                return;
            case "scrollIntoView":
                textArea.scrollIntoView(readableMap, callback);
                return;
            case "takeScreenshot":
                textArea.takeScreenshot(readableMap, callback);
                return;
            case "setValue":
                textArea.setValue(readableMap, callback);
                return;
            case "fetchAccessibilityTargets":
                textArea.fetchAccessibilityTargets(readableMap, callback);
                return;
            case "setSelectionRange":
                textArea.setSelectionRange(readableMap, callback);
                return;
            default:
                // The invoker's only direct reply, reporting an unknown method name.
                callback.invoke(3);
                return;
        }
    }
}
