package app.core;

/**
 * Exposes a view's vertical scroll range, offset and extent.
 */
public interface VerticalScrollInfo {
   int computeVerticalScrollRange();

   int computeVerticalScrollOffset();

   int computeVerticalScrollExtent();
}
