/*
 * Waits for a layout pass in which the anchor view, the parent and the text view all have a
 * positive size and position. It then stores the tabs offset in the shared state, sets the tabs'
 * top margin to the parent's height and removes itself.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class TabsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final View anchorView;
  public final ViewGroup parent;
  public final TextView textView;
  public final TabFadeState state;

  public TabsLayoutListener(View view, ViewGroup parent, TextView tv, TabFadeState state) {
    this.anchorView = view;
    this.parent = parent;
    this.textView = tv;
    this.state = state;
  }

  @Override
  public final void onGlobalLayout() {
    if (this.anchorView.getHeight() > 0 && this.parent.getHeight() > 0 && this.parent.getBottom() > 0
        && this.textView.getHeight() > 0 && this.textView.getBottom() > 0) {
      // The listener is removed only after every check passes, so layouts that still report zero
      // sizes keep it registered.
      this.parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      int parentBottom = this.parent.getBottom();
      int textBottom = this.textView.getBottom();
      int viewHeight = this.anchorView.getHeight();
      // For example, a text bottom of 300, an anchor height of 120 and a parent bottom of 360 give
      // an offset of 60.
      this.state.tabsOffset = textBottom + viewHeight - parentBottom;
      ScrollableTabsLayout scrollableTabsLayout = this.state.tabs;
      if (scrollableTabsLayout != null) {
        scrollableTabsLayout.setTabsMarginTop(this.parent.getHeight());
      }
    }
  }
}
