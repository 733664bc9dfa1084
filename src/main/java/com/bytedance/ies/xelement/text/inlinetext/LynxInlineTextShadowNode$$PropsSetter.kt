/*
 * Applies the "no-trim" property to LynxInlineTextShadowNode, reading it with a default of true,
 * and passes every other key to the inherited setter.
 */
package com.bytedance.ies.xelement.text.inlinetext

import common.PropsReader
import com.zenlafen.tasm.behavior.shadow.ShadowNode
import com.zenlafen.tasm.behavior.shadow.text.`InlineTextShadowNode$$PropsSetter`

open class `LynxInlineTextShadowNode$$PropsSetter` : `InlineTextShadowNode$$PropsSetter`() {
  final override fun L(node: ShadowNode, key: String, value: PropsReader) {
    // The cast fails with ClassCastException if the node is not a LynxInlineTextShadowNode.
    val inlineNode = node as LynxInlineTextShadowNode
    if (key == "no-trim") {
      inlineNode.noTrim = value.getBoolean(key, true)
      return
    }
    super.L(node, key, value)

  }
}
