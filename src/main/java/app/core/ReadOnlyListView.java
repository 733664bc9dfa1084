/*
 * Read-only list view over a wrapped List that is kept by reference, so changes to that list show
 * through. Size comes straight from the wrapped list. get translates the index through
 * ListIndexes.toDelegateIndex before reading. Every iterator is a ListViewIterator over this view,
 * starting at 0 or at the given index.
 */
package app.core;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ReadOnlyListView<T> extends app.core.ReadOnlyListBase<T> {
    public final List<T> list;
    
    @java.lang.Override()
    public final int getSize() {
        return list.size();
    }
    
    @java.lang.Override()
    public final T get(int i) {
        return list.get(ListIndexes.toDelegateIndex(i, this));
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final Iterator<T> iterator() {
        return new ListViewIterator(this, 0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final ListIterator<T> listIterator() {
        return new ListViewIterator(this, 0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final ListIterator<T> listIterator(int i) {
        return new ListViewIterator(this, i);
    }
    
    public ReadOnlyListView(@org.jetbrains.annotations.NotNull()
    List<? extends T> list) {
        this.list = (List<T>) list;
    }
}
