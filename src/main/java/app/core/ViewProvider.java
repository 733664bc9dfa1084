/*
 * Base for objects that create a view. Defaults report dismissible as true and expanded, checked
 * and enabled as false, and the listener setters ignore their argument.
 */
package app.core;

import android.view.MenuItem;
import android.view.View;

public abstract class ViewProvider {
   public abstract View createView();

   /**
    * The default ignores the menu item and calls createView.
    */
   public View createViewForItem(MenuItem item) {
      return this.createView();
   }

   public void setScrollListener(ScrollEventHandler listener) {
   }

   public boolean isDismissible() {
      return true;
   }

   public void setStateListener(StateListener stateListener) {
   }

   public boolean isExpanded() {
      return false;
   }

   public boolean isChecked() {
      return false;
   }

   public boolean isEnabled() {
      return false;
   }
}
