/*
 * Dispatches a named UI method call to the matching method on a light input, handing over the
 * request parameters and the reply callback.
 */
package com.bytedance.ies.xelement.input;

import shared.MethodInvoker;

import com.zenlafen.react.bridge.Callback;
import com.zenlafen.react.bridge.ReadableMap;

public class LynxInputLight$$MethodInvoker implements MethodInvoker<LynxInputLight> {

    /**
     * Names are matched exactly and case-sensitively; a null method name makes the string switch
     * throw NullPointerException.
     */
    @Override
    public void invoke(LynxInputLight invokeObj, String method, final ReadableMap params, final Callback callback) {
        switch (method) {
          case "boundingClientRect": {
            invokeObj.boundingClientRect(params, callback);
            break;
          }
          case "blur": {
            invokeObj.blur(params, callback);
            break;
          }
          case "focus": {
            invokeObj.focus(params, callback);
            break;
          }
          case "takeScreenshot": {
            invokeObj.takeScreenshot(params, callback);
            break;
          }
          case "fetchAccessibilityTargets": {
            invokeObj.fetchAccessibilityTargets(params, callback);
            break;
          }
          case "setSelectionRange": {
            invokeObj.setSelectionRange(params, callback);
            break;
          }
          case "setValue": {
            invokeObj.setValue(params, callback);
            break;
          }
          case "requestUIInfo": {
            invokeObj.requestUIInfo(params, callback);
            break;
          }
          case "innerText": {
            invokeObj.innerText(params, callback);
            break;
          }
          case "requestAccessibilityFocus": {
            invokeObj.requestAccessibilityFocus(params, callback);
            break;
          }
          // This is the only method here that gets no callback, so scrollIntoView sends no reply
          // through it.
          case "scrollIntoView": {
            invokeObj.scrollIntoView(params);
            break;
          }
          case "getValue": {
            invokeObj.getValue(params, callback);
            break;
          }
          // An unrecognised name is answered through the callback with code 3 instead of throwing,
          // so the caller still gets a reply.
          default:
          // unknown method name
          callback.invoke(3);
        }
    }
}
