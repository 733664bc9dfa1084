/*
 * Single-callback contract; implementers refresh their pages whenever notifyDataSetChanged is
 * called.
 */
package X;

/**
 * The adapter behind the why-this-post container's pages, told when its data changed.
 */
public interface ContainerAdapter {
    void notifyDataSetChanged();
}
