// Stand-in for ByteDance xbridge's key iterator over a readable map.
package X;

public interface ReadableMapKeySetIterator {
    boolean hasNextKey();

    String nextKey();
}
