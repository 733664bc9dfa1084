/*
 * A text area variant with no overrides; all of its behaviour comes from LynxUITextArea.
 */
package com.zenlafen.xelement.input;

import X.LynxContext;

public final class LynxUITextAreaNG extends LynxUITextArea {
  public LynxUITextAreaNG(LynxContext context, Object param) {
    super(context, param);
  }
}
