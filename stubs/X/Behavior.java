// Stand-in for the Lynx engine's element registration (the Lynx engine is not in this build): a tag name and how its
// element is made.
package X;

import com.zenlafen.tasm.behavior.ui.LynxBaseUI;

public abstract class Behavior {
    public final String name;

    protected Behavior(String name) {
        this.name = name;
    }

    public abstract LynxBaseUI createUI(LynxContext context);
}
