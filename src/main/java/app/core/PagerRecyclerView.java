/*
 * RecyclerView bound to a ViewPager2 that fills its accessibility events with the pager's fields.
 * It ignores touches while the pager's LILLII flag is false.
 */
package app.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerRecyclerView extends RecyclerView {
   /**
    * The owning pager, read on every accessibility event and touch, so it must be non-null.
    */
   public final ViewPager2 pager;

   public PagerRecyclerView(ViewPager2 pager, Context context) {
      super(context);
      this.pager = pager;
   }

   @Override
   public final CharSequence getAccessibilityClassName() {
      return super.getAccessibilityClassName();
   }

   @Override
   public final void onInitializeAccessibilityEvent(AccessibilityEvent event) {
      super.onInitializeAccessibilityEvent(event);
      // The from and to index take the same pager field, so the event spans one index.
      event.setFromIndex(this.pager.LIILZZLLZL);
      event.setToIndex(this.pager.LIILZZLLZL);
      event.setSource(this.pager.LILLL.LC);
      // This is set after super so that it replaces the class name the RecyclerView supplied.
      event.setClassName("androidx.viewpager.widget.ViewPager");
   }

   // Touch handling only runs while the pager allows user input.
   @Override
   public final boolean onInterceptTouchEvent(MotionEvent event) {
      return this.pager.LILLII ? super.onInterceptTouchEvent(event) : false;
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      return this.pager.LILLII ? super.onTouchEvent(event) : false;
   }
}
