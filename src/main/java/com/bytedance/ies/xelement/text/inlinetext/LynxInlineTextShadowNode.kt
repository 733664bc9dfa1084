/*
 * Appends one inline text run to a SpannableStringBuilder. Unless noTrim is set, matches of
 * LynxTextShadowNode.LILIIL are removed and the text is trimmed first. When ExperimentConfig is
 * enabled and bracketStyle is "bracket", the run is wrapped by BracketSpanBuilder.
 */
package com.bytedance.ies.xelement.text.inlinetext

import common.BracketSpanBuilder
import common.ExperimentConfig
import common.LynxProp
import common.NumberUtils
import common.TextUtils
import android.text.SpannableStringBuilder
import com.bytedance.ies.xelement.text.text.LynxTextShadowNode
import com.zenlafen.tasm.behavior.shadow.text.InlineTextShadowNode

class LynxInlineTextShadowNode : InlineTextShadowNode() {

  @JvmField
  var bracketStyle: String = "none"

  // if noTrim is false, unnecessary whitespace is removed from the text
  @set:LynxProp(name = "no-trim", defaultBoolean = true)
  var noTrim: Boolean = false
    set(value) {
      field = value
      LFI()
    }

  override fun LIIILL(builder: SpannableStringBuilder, text: String?, needEscapeBackSlash: Boolean) {
    var trimStr: String? = text
    if (!noTrim) {
      // A null text stays null. Otherwise the pattern is removed before trimming.
      trimStr = text?.let { TextUtils.trim(0, LynxTextShadowNode.LILIIL.replace(it, "")) }
    }
    if (ExperimentConfig.isEnabled()) {
      if (bracketStyle == "bracket") {
        val textStyle = LFFFF()
        // An undefined LIIIII.LFFFF falls back to the character code of '(', which is 40.
        builder.append(BracketSpanBuilder.build(if (NumberUtils.isUndefined(LIIIII.LFFFF)) {
          '('.toInt()
        } else {
          LIIIII.LFFFF.toInt()
        }, textStyle, trimStr))
      } else {
        builder.append(trimStr)
      }
    } else {
      // With the experiment off, bracketStyle is ignored.
      builder.append(trimStr)
    }
  }

}
