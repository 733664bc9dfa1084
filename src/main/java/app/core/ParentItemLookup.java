package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentItemLookup extends Lambda implements Function0 {

    public final ContextHolder2 item;

    public ParentItemLookup(ContextHolder2 holder) {
        super(0);
        this.item = holder;
    }

    @Override
    public final Object invoke() {
        // Only a ContextHolder2 parent yields a node; any other parent, or none, gives null.
        Object parent = item.getParent();
        if (parent instanceof ContextHolder2) {
            return ((ContextHolder2) parent).node;
        }
        return null;
    }
}
