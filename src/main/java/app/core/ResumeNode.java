/*
 * Node operation that completes a pending link change on predecessor `p`. On success it swings
 * `p`'s next pointer from this node to `target` and lets the target finish the add; on failure it
 * swings the pointer to `next`. It retries while the pointer still names this node.
 */
package app.core;

public abstract class ResumeNode extends NodeOp {
    public LinkedNode next;
    public final LinkedNode target;

    public ResumeNode(LinkedNode target) {
        this.target = target;
    }

    @Override
    public final void complete(Object p, Object p2) {
        // A non-null second argument marks a failed operation.
        boolean failed = p2 instanceof Object;
        LinkedNode b;
        if (!failed) {
            b = this.target;
        } else {
            b = this.next;
        }
        if (b != null) {
            do {
                if (LinkedNode.NEXT.compareAndSet(p, this, b)) {
                    if (!failed) {
                        this.target.finishAdd(this.next);
                    }
                    return;
                }
            } while (LinkedNode.NEXT.get(p) == this);
        }
    }
}
