/*
 * Hash-chain entry that also links into a doubly linked write-order list and keeps a write time.
 * It starts unlinked, with both links on the shared SentinelNode, and writeTime stays at
 * Long.MAX_VALUE until set.
 */
package app.core;

public final class WriteOrderEntry<K, V> extends BaseEntry<K, V> {

    /**
     * Volatile, unlike the link fields, so a time set on one thread is seen by readers on other
     * threads.
     */
    public volatile long writeTime = Long.MAX_VALUE;
    public LinkedNode<K, V> nextInWrite = (LinkedNode<K, V>) SentinelNode.INSTANCE;
    public LinkedNode<K, V> prevInWrite = (LinkedNode<K, V>) SentinelNode.INSTANCE;

    public WriteOrderEntry(K key, int hash, LinkedNode<K, V> next) {
        super(key, hash, next);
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
    public final void setWriteTime(long time) {
        this.writeTime = time;
    }

    @Override
    public final LinkedNode<K, V> getPrevInWrite() {
        return prevInWrite;
    }

    @Override
    public final void setPrevInWrite(LinkedNode<K, V> node) {
        this.prevInWrite = node;
    }

    @Override
    public final void setNextInWrite(LinkedNode<K, V> node) {
        this.nextInWrite = node;
    }
}
