package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentItemLookup extends Lambda implements Function0 {

    public final BaseComponentContext item;

    public ParentItemLookup(BaseComponentContext holder) {
        super(0);
        this.item = holder;
    }

    @Override
    public final Object invoke() {
        // Only a BaseComponentContext parent yields a node; any other parent, or none, gives null.
        Object parent = item.getParent();
        if (parent instanceof BaseComponentContext) {
            return ((BaseComponentContext) parent).node;
        }
        return null;
    }
}
