/*
 * Registers the element tag and builds a text area UI for each element instance.
 */
package X;

import com.zenlafen.tasm.behavior.ui.LynxBaseUI;
import com.zenlafen.xelement.input.LynxUITextArea;

/** The "textarea" element of a Lynx page: a multi-line LynxUITextArea. */
public class TextAreaBehavior extends Behavior {
    public TextAreaBehavior() {
        super("textarea");
    }

    @Override
    public LynxBaseUI createUI(LynxContext context) {
        // Every call makes a fresh text area, so no state is shared between elements.
        return new LynxUITextArea(context, null);
    }
}
