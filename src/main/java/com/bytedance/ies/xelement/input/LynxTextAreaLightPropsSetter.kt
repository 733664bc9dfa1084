/*
 * Applies the "maxlines" property to a LynxTextAreaLight, reading it as an int with 0 when absent,
 * and hands every other key to the base input setter.
 */
package com.bytedance.ies.xelement.input

import X.PropertyMap
import com.zenlafen.tasm.behavior.ui.LynxBaseUI

class `LynxTextAreaLight$$PropsSetter` : `LynxBaseInputLight$$PropsSetter`() {
    override fun setProperty(ui: LynxBaseUI, key: String, value: PropertyMap) {
        val lynxTextAreaLight = ui as LynxTextAreaLight
        when (key) {
            "maxlines" -> lynxTextAreaLight.setMaxLines(value.getInt(key, 0))

            else -> super.setProperty(ui, key, value)
        }
    }
}
