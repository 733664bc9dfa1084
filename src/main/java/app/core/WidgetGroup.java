/*
 * Keeps children in an array bounded by childCount; traverse visits every child first, then passes
 * each to WidgetTraverser with the same index and list.
 */
package app.core;

import java.util.ArrayList;

public class WidgetGroup extends WidgetBase implements Container {
    public int childCount;
    /**
     * Starts with room for four entries; only the first childCount slots are read.
     */
    public WidgetBase[] childArray = new WidgetBase[4];

    public WidgetGroup() {
    }

    public final void traverse(int i, Visitor visitor, ArrayList arrayList) {
        int i2 = 0;
        for (int i3 = 0; i3 < this.childCount; i3++) {
            visitor.visit(this.childArray[i3]);
        }
        while (i2 < this.childCount) {
            WidgetTraverser.traverse(this.childArray[i2], i, arrayList, visitor);
            i2++;
        }
    }
}
