/*
 * A variant of the single-line input that inherits all of its behaviour unchanged.
 */
package com.zenlafen.xelement.input;

import X.LynxContext;

public final class LynxUIInputNG extends LynxUIInput {
  public LynxUIInputNG(LynxContext context, Object param) {
    super(context, param);
  }
}
