/*
 * Wraps a platform View.AccessibilityDelegate and forwards each accessibility callback to it,
 * unwrapping node info from AccessibilityNodeHost on the way. performAccessibilityAction tries
 * three sources in order. First come action handlers registered in a list stored as a view tag.
 * Next comes the wrapped delegate. Last, for one action id only, it resolves a clickable span by
 * id from a second view tag and clicks it if the span is still present in the view's current node
 * text. An AccessibilityDelegateHelper holding a reference back to this wrapper is created at
 * construction.
 */
package app.core;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import com.tiktok.lite.go.R;

import java.lang.ref.Reference;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateBase {
   /**
    * Shared plain platform delegate; the no-argument constructor wraps it, so every forwarded call
    * gets the platform's default behavior.
    */
   public static final android.view.View.AccessibilityDelegate DEFAULT_DELEGATE = new android.view.View.AccessibilityDelegate();
   public final android.view.View.AccessibilityDelegate delegate;
   /**
    * Created after delegate is assigned, with a reference back to this wrapper.
    */
   public final AccessibilityDelegateHelper helper;

   public AccessibilityDelegateBase() {
      this(DEFAULT_DELEGATE);
   }

   public AccessibilityDelegateBase(android.view.View.AccessibilityDelegate delegate) {
      this.delegate = delegate;
      this.helper = new AccessibilityDelegateHelper(this);
   }

   public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
      return this.delegate.dispatchPopulateAccessibilityEvent(host, event);
   }

   /**
    * Returns null when the wrapped delegate has no provider; otherwise it wraps the platform
    * provider.
    */
   public NodeProvider getNodeProvider(View host) {
      AccessibilityNodeProvider provider = this.delegate.getAccessibilityNodeProvider(host);
      return provider != null ? new NodeProvider(provider) : null;
   }

   public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
      this.delegate.onInitializeAccessibilityEvent(host, event);
   }

   public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeHost nodeInfo) {
      this.delegate.onInitializeAccessibilityNodeInfo(host, nodeInfo.info);
   }

   public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
      this.delegate.onPopulateAccessibilityEvent(host, event);
   }

   public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
      return this.delegate.onRequestSendAccessibilityEvent(host, child, event);
   }

   public boolean performAccessibilityAction(View host, int action, Bundle args) {
      // Tag R.id.dtw holds a list of ActionInfo entries; when the tag is absent, the empty list
      // skips the loop.
      List actions = (List) host.getTag(R.id.dtw);
      if (actions == null) {
         actions = Collections.emptyList();
      }
      boolean res = false;

      // Only the first registered action with a matching id is tried
      for (int i = 0; i < actions.size(); i++) {
         ActionInfo actionInfo = (ActionInfo) actions.get(i);
         // The first entry whose id matches ends the search through break, whether its handler is
         // null, returns false, or returns true.
         if (actionInfo.getId() == action) {
            if (actionInfo.handler != null) {
               final Class<? extends ActionArgs> clazz = actionInfo.argsClass;
               ActionArgs args2 = null;
               // The args class is built through its no-argument constructor and given the raw
               // Bundle. If construction or setBundle throws, the exception is swallowed, and the
               // handler receives either null or an instance whose bundle was never set.
               if (clazz != null) {
                  try {
                     args2 = (ActionArgs) clazz.getDeclaredConstructor().newInstance();
                     args2.setBundle(args);
                  } catch (Exception ignored) {
                  }
               }

               // A true result returns immediately; false falls through to the wrapped delegate.
               res = actionInfo.handler.perform(host, args2);
               if (res) {
                  return res;
               }
            }
            break;
         }
      }

      boolean result = this.delegate.performAccessibilityAction(host, action, args);
      if (result) {
         return true;
      } else if (action == R.id.da0 && args != null) {
         final int clickableSpanId = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
         final SparseArray spans = (SparseArray) host.getTag(R.id.dtx);
         if (spans != null) {
            final Reference span = (Reference) spans.get(clickableSpanId);
            if (span != null) {
               ClickableSpan clickableSpan = (ClickableSpan) span.get();
               if (clickableSpan != null) {
                  // The span is clicked only if it still appears among the ClickableSpans of the
                  // host's current node text. Non-Spanned text, a cleared reference or a span no
                  // longer in the text all end in false.
                  CharSequence text = host.createAccessibilityNodeInfo().getText();
                  CharSequence text2 = text;
                  if (!(text instanceof Spanned)) {
                     text2 = null;
                  }

                  final Spanned spanned = (Spanned) text2;
                  if (spanned != null) {
                     final ClickableSpan[] array = spanned.getSpans(0, text.length(), ClickableSpan.class);
                     if (array != null) {
                        for (int i = 0; i < array.length; ++i) {
                           if (clickableSpan.equals(array[i])) {
                              clickableSpan.onClick(host);
                              return true;
                           }
                        }
                     }
                  }
               }
            }
         }
         return false;
      } else {
         return result;
      }
   }

   public void sendAccessibilityEvent(View host, int eventType) {
      this.delegate.sendAccessibilityEvent(host, eventType);
   }

   public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
      this.delegate.sendAccessibilityEventUnchecked(host, event);
   }
}
