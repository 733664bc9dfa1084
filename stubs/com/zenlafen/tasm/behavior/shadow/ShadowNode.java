// Stand-in for the Lynx engine's shadow node (a node of the layout tree the engine measures): no Lynx engine runs here, so marking a node dirty only records that it needs a new layout pass.
package com.zenlafen.tasm.behavior.shadow;

public class ShadowNode {
    /** Set once the node's layout has to be measured again. */
    public boolean dirty;

    public void markDirty() {
        this.dirty = true;
    }
}
