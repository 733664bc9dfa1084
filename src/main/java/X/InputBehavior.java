/*
 * Registers itself under the tag "input". Each createUI call returns a new LynxUIInput bound to
 * the given context, with null as the second argument.
 */
package X;

import com.zenlafen.tasm.behavior.ui.LynxBaseUI;
import com.zenlafen.xelement.input.LynxUIInput;

/** The "input" element of a Lynx page: a single-line LynxUIInput. */
public class InputBehavior extends Behavior {
    public InputBehavior() {
        super("input");
    }

    @Override
    public LynxBaseUI createUI(LynxContext context) {
        return new LynxUIInput(context, null);
    }
}
