/*
 * Keeps static registries of keyboard-related lifecycle observers. Each observer removes its own
 * entry from its list: the workaround on ON_STOP, the cursor decorator on ON_DESTROY.
 */
package com.ss.android.ugc.aweme.base.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class KeyboardUtils {
  public static List<AndroidBug5497Workaround> androidBug5497Workarounds = new ArrayList<>(2);
  
  public static List<ClearCursorDecorator> clearCursorDecorators = new ArrayList<>(2);
  
  public static class AndroidBug5497Workaround implements LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
      Iterator<AndroidBug5497Workaround> iterator = KeyboardUtils.androidBug5497Workarounds.iterator();
      while (true) {
        if (iterator.hasNext()) {
          AndroidBug5497Workaround androidBug5497Workaround = iterator.next();
          if (this == androidBug5497Workaround) {
            // Breaking right after the removal is needed: advancing the same iterator after
            // removing directly from the list would throw ConcurrentModificationException.
            KeyboardUtils.androidBug5497Workarounds.remove(androidBug5497Workaround);
            break;
          } 
        } else {
          break;
        } 
      } 
    }
  }
  
  public static class ClearCursorDecorator implements LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
      Iterator<ClearCursorDecorator> iterator = KeyboardUtils.clearCursorDecorators.iterator();
      while (iterator.hasNext()) {
        ClearCursorDecorator clearCursorDecorator = iterator.next();
        if (this == clearCursorDecorator) {
          // Same pattern: the loop confirms this object is listed, removes the first equal entry,
          // and stops before the iterator is used again.
          KeyboardUtils.clearCursorDecorators.remove(this); 
          break;
        }
      } 
    }
  }
}
