/*
 * Hash-chain entry that belongs to two doubly linked orderings at once, one by access and one by
 * write, each with its own timestamp. All four links start at the shared SentinelNode and both
 * times start at Long.MAX_VALUE. A new entry is therefore unlinked and has no recorded time until
 * a caller sets one. Each accessor just reads or replaces a single field.
 */
package app.core;

public final class WriteAndAccessOrderEntry<K, V> extends BaseEntry<K, V> {

    /**
     * Both timestamps are volatile, unlike the four link fields, so a time written on one thread
     * is seen by readers on other threads.
     */
    public volatile long accessTime = Long.MAX_VALUE;
    public LinkedNode<K, V> nextInAccess;
    public LinkedNode<K, V> prevInAccess;

    public volatile long writeTime;
    public LinkedNode<K, V> nextInWrite;
    public LinkedNode<K, V> prevInWrite;

    public WriteAndAccessOrderEntry(K key, int hash, LinkedNode<K, V> next) {
        super(key, hash, next);
        SentinelNode sentinel = SentinelNode.INSTANCE;
        this.nextInAccess = (LinkedNode<K, V>) sentinel;
        this.prevInAccess = (LinkedNode<K, V>) sentinel;
        // writeTime has no initializer, so it holds 0 until this line sets it to Long.MAX_VALUE.
        this.writeTime = Long.MAX_VALUE;
        this.nextInWrite = (LinkedNode<K, V>) sentinel;
        this.prevInWrite = (LinkedNode<K, V>) sentinel;
    }

    @Override
    public final LinkedNode<K, V> getNextInWrite() {
        return nextInWrite;
    }

    @Override
    public final long getWriteTime() {
        return writeTime;
    }

    @Override
    public final void setAccessTime(long time) {
        this.accessTime = time;
    }

    @Override
    public final void setWriteTime(long time) {
        this.writeTime = time;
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
    public final LinkedNode<K, V> getPrevInWrite() {
        return prevInWrite;
    }

    @Override
    public final LinkedNode<K, V> getPrevInAccess() {
        return prevInAccess;
    }

    @Override
    public final void setPrevInWrite(LinkedNode<K, V> node) {
        this.prevInWrite = node;
    }

    @Override
    public final void setNextInAccess(LinkedNode<K, V> node) {
        this.nextInAccess = node;
    }

    @Override
    public final long getAccessTime() {
        return accessTime;
    }

    @Override
    public final void setNextInWrite(LinkedNode<K, V> node) {
        this.nextInWrite = node;
    }
}
