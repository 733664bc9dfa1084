/*
 * Routes a UI method call, named by a string, to the matching method on a LynxTextAreaLight and
 * passes along the params and the callback.
 */
package com.bytedance.ies.xelement.input

import X.MethodInvoker
import com.zenlafen.react.bridge.Callback
import com.zenlafen.react.bridge.ReadableMap

class `LynxTextAreaLight$$MethodInvoker` : MethodInvoker<LynxTextAreaLight> {
    override fun invoke(instance: LynxTextAreaLight, method: String, params: ReadableMap, callback: Callback) {
        when (method) {
            "boundingClientRect" -> instance.boundingClientRect(params, callback)
            "requestUIInfo" -> instance.requestUIInfo(params, callback)
            "focus" -> instance.focus(params, callback)
            "blur" -> instance.blur(params, callback)
            "getValue" -> instance.getValue(params, callback)
            "setValue" -> instance.setValue(params, callback)
            "setSelectionRange" -> instance.setSelectionRange(params, callback)
            "scrollIntoView" -> instance.scrollIntoView(params)
            "takeScreenshot" -> instance.takeScreenshot(params, callback)
            "requestAccessibilityFocus" -> instance.requestAccessibilityFocus(params, callback)
            "fetchAccessibilityTargets" -> instance.fetchAccessibilityTargets(params, callback)
            "innerText" -> instance.innerText(params, callback)

            else -> {
                // An unmatched name does not throw; the callback receives 3 instead.
                // scrollIntoView is the only matched branch that is not handed the callback.
                callback.invoke(3)
            }
        }
    }
}
