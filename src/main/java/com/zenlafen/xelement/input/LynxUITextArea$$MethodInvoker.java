/*
 * Sends named UI method calls to a LynxUITextArea. The same twelve names as the single-line input
 * are accepted, each calling the text area method of the same name with the params map and
 * callback unchanged, then returning. Any other name invokes the callback with 3 and nothing else.
 * The text area methods are responsible for invoking the callback once they finish.
 */
package com.zenlafen.xelement.input;

import X.UIMethodInvoker;

import com.zenlafen.react.bridge.Callback;
import com.zenlafen.react.bridge.ReadableMap;

public class LynxUITextArea$$MethodInvoker implements UIMethodInvoker<LynxUITextArea> {
    @Override
    public void invoke(LynxUITextArea textArea, String name, ReadableMap readableMap, Callback callback) {
        // The name must match exactly, including case; passing null makes the string switch throw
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
                // An unrecognised name is answered only with this code, never with an exception.
                callback.invoke(3);
                return;
        }
    }
}
