/*
 * Widget that holds a list of child widgets and cascades weight updates from itself down through
 * each child.
 */
package app.core;

import java.util.ArrayList;

public class WidgetContainer extends WidgetBase {
    public ArrayList<WidgetBase> children = new ArrayList<WidgetBase>();

    /**
     * The container updates itself first, then each child in list order; children that are
     * containers recurse through this same override.
     */
    @Override
    public final void updateChildren(WeightStore weightStore) {
        super.updateChildren(weightStore);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).updateChildren(weightStore);
        }
    }

    /**
     * Children are dropped before the base reset runs; the child widgets themselves are not reset
     * here.
     */
    @Override
    public void reset() {
        this.children.clear();
        super.reset();
    }

    public void resetRecursive() {
        if (this.children != null) {
            int size = this.children.size();
            for (int i = 0; i < size; i++) {
                WidgetBase child = this.children.get(i);
                if (child instanceof WidgetContainer) {
                    ((WidgetContainer) child).resetRecursive();
                }
            }
        }
    }
}
