/*
 * Forwards each Fragment lifecycle call to every callback in callbacks, always calling super and
 * updating state first, so callbacks run with the fragment already in the new stage. Saved state
 * is split per tag: onSaveInstanceState gives each callback its own Bundle under its tag, and
 * onCreate returns that sub-bundle to the same tag. addCallback reads state to choose between
 * being reached by the onCreate loop and a posted catch-up runnable.
 */
package app.core;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;

/**
 * Headless fragment that relays its own lifecycle events to every registered LifecycleCallback,
 * keyed by tag, and records in state how far the lifecycle has got.
 */
public final class LifecycleCallbackFragment extends Fragment implements LifecycleHelper {
   /**
    * Both the keys and the values are weak, so being listed here never keeps a finished activity
    * or its fragment alive.
    */
   public static final WeakHashMap<Activity, WeakReference<LifecycleCallbackFragment>> activityFragments = new WeakHashMap();
   /**
    * The synchronized wrapper makes only single calls such as get, put and containsKey atomic.
    */
   public final Map<String, LifecycleCallback> callbacks = Collections.synchronizedMap(new ArrayMap());
   /**
    * Holds the Bundle onCreate received, which is null on a fresh start.
    */
   public Bundle fragmentsByActivity;
   /**
    * 0 before onCreate, then 1 created, 2 started, 3 resumed, 4 stopped and 5 destroyed.
    */
   public int state = 0;

   @Override
   public final LifecycleCallback getCallback(Class callbackClass, String tag) {
      // Returns null when no callback has the tag, and throws ClassCastException when the
      // registered callback is not a callbackClass.
      return (LifecycleCallback)callbackClass.cast(this.callbacks.get(tag));
   }

   @Override
   public final Activity getHostActivity() {
      return this.getActivity();
   }

   @Override
   public final void addCallback(String tag, LifecycleCallback callback) {
      // Each tag can be registered only once. A second registration throws
      // IllegalArgumentException and does not replace the first.
      if(!this.callbacks.containsKey(tag)) {
         this.callbacks.put(tag, callback);
         // Once onCreate has run, the new callback is handed to a runnable posted on the main
         // looper. Before that, the loop in onCreate reaches it directly.
         if(this.state > 0) {
            Looper mainLooper = Looper.getMainLooper();
            (new MainThreadHandler(mainLooper)).post(new LifecycleStateCallbackRunnable(this, callback, tag));
         }
      } else {
         new StringBuilder(tag.length() + 59);
         throw new IllegalArgumentException("");
      }
   }

   @Override
   public final void dump(String prefix, FileDescriptor descriptor, PrintWriter writer, String[] args) {
      super.dump(prefix, descriptor, writer, args);
      // super writes its own dump first; each callback then writes with the same prefix and
      // writer.
      Iterator iterator = this.callbacks.values().iterator();

      while(iterator.hasNext()) {
         LifecycleCallback callback = (LifecycleCallback)iterator.next();
         callback.dump(prefix, descriptor, writer, args);
      }

   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Every callback receives every result, whatever its request code.
      super.onActivityResult(requestCode, resultCode, data);
      Iterator iterator = this.callbacks.values().iterator();

      while(iterator.hasNext()) {
         LifecycleCallback callback = (LifecycleCallback)iterator.next();
         // LC receives the raw request code, result code and data Intent unchanged.
         callback.LC(requestCode, resultCode, data);
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // state is set before the loop, so addCallback called from within a callback takes the
      // posting branch.
      this.state = 1;
      // Kept so the restored state is still available after onCreate returns.
      this.fragmentsByActivity = savedInstanceState;
      Iterator iterator = this.callbacks.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         LifecycleCallback callback = (LifecycleCallback)entry.getValue();
         Bundle callbackState;
         // Each callback gets the sub-bundle saved under its own tag. It gets null on a fresh
         // start or when nothing was saved for that tag.
         if(savedInstanceState != null) {
            callbackState = savedInstanceState.getBundle((String)entry.getKey());
         } else {
            callbackState = null;
         }

         callback.LCC(callbackState);
      }

   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Unlike the other lifecycle methods, the loop calls no callback method; the change of state
      // to 5 is the only effect after super.
      this.state = 5;
      Iterator iterator = this.callbacks.values().iterator();

      while(iterator.hasNext()) {
         ((LifecycleCallback)iterator.next()).getClass();
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
      // There is no onPause override, so state stays 3 while paused until onStop sets 4.
      this.state = 3;
      Iterator iterator = this.callbacks.values().iterator();

      while(iterator.hasNext()) {
         LifecycleCallback callback = (LifecycleCallback)iterator.next();
         callback.LCCII();
      }

   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Each callback writes into a fresh bundle stored under its tag, which is the key onCreate
      // reads back.
      if(outState != null) {
         // Each callback starts from an empty Bundle, never from what it saved before.
         Iterator iterator = this.callbacks.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            Bundle callbackState = new Bundle();
            ((LifecycleCallback)entry.getValue()).LCI(callbackState);
            outState.putBundle((String)entry.getKey(), callbackState);
         }
      }

   }

   @Override
   public final void onStart() {
      super.onStart();
      // Start sets 2 before LD runs, and stop sets 4 before LF, so state is always one step ahead
      // of the callbacks.
      this.state = 2;
      Iterator iterator = this.callbacks.values().iterator();

      while(iterator.hasNext()) {
         LifecycleCallback callback = (LifecycleCallback)iterator.next();
         callback.LD();
      }

   }

   @Override
   public final void onStop() {
      super.onStop();
      this.state = 4;
      Iterator iterator = this.callbacks.values().iterator();

      while(iterator.hasNext()) {
         LifecycleCallback callback = (LifecycleCallback)iterator.next();
         callback.LF();
      }

   }
}
