/*
 * Hash-chain entry that also links into a doubly linked access-order list and keeps a last-access
 * time. A new entry starts unlinked: both links point at the shared SentinelNode, and accessTime
 * stays at Long.MAX_VALUE until a caller sets it.
 */
package app.core;

public final class AccessOrderEntry<K, V> extends BaseEntry<K, V> {

    /**
     * The time is volatile, but the link fields are not, so a time written on one thread is seen
     * by readers on other threads.
     */
    public volatile long accessTime = Long.MAX_VALUE;
    public LinkedNode<K, V> nextInAccess = (LinkedNode<K, V>) SentinelNode.INSTANCE;
    public LinkedNode<K, V> prevInAccess = (LinkedNode<K, V>) SentinelNode.INSTANCE;

    public AccessOrderEntry(K key, int hash, LinkedNode<K, V> next) {
        super(key, hash, next);
    }

    @Override
    public final void setAccessTime(long time) {
        this.accessTime = time;
    }

    @Override
    public final LinkedNode<K, V> getNextInAccess() {
        return nextInAccess;
    }

    @Override
    public final void setPrevInAccess(LinkedNode<K, V> node) {
        this.prevInAccess = node;
    }

    @Override
    public final LinkedNode<K, V> getPrevInAccess() {
        return prevInAccess;
    }

    @Override
    public final void setNextInAccess(LinkedNode<K, V> node) {
        this.nextInAccess = node;
    }

    @Override
    public final long getAccessTime() {
        return accessTime;
    }
}
