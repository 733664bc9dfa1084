/*
 * Routes network requests through one replaceable delay policy held in current. It starts as a
 * TagDelayPolicy, and reset swaps in a fresh one. execute, addListener, transform and
 * removeListener hand over to current only after checking the enabled flag, the policy's state,
 * the request path and the policy's active window. Otherwise they return false, do nothing or hand
 * the request back. The static helpers read string arrays from a JSON config and match values
 * against prefixes. Only reset takes the lock.
 */
package app.core;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RequestDelayExperimentManager implements ExperimentHandler {
   public static volatile RequestDelayExperimentManager instance;
   /**
    * Starts false. While it is false, execute and addListener still pass for a policy in DEFAULT
    * state.
    */
   public final AtomicBoolean enabled = new AtomicBoolean(false);
   public final Map<String, BaseExperiment> experiments = new ConcurrentHashMap<>();
   public BaseExperiment current = new TagDelayPolicy();
   public final ReadWriteLock lock = new ReentrantReadWriteLock();

   /**
    * Double-checked locking; the volatile field keeps a half-built instance from being seen by
    * another thread.
    */
   public static RequestDelayExperimentManager getInstance() {
      if(instance == null) {
         synchronized(SingletonLock.class) {
            if(instance == null) {
               instance = new RequestDelayExperimentManager();
            }
         }
      }

      return instance;
   }

   /**
    * Returns the value of the first prefix found in the map's iteration order. With overlapping
    * prefixes such as "ab" and "abc", that order decides the result. Empty value or no match gives
    * null.
    */
   public static Integer matchPrefixValue(String value, Map prefixes) {
      if(TextUtils.isEmpty(value)) {
         return null;
      } else {
         // Example: "/api/v1/feed" with {"/api": 5} gives 5. Keys must be Strings and values must
         // be Integers, or the casts throw ClassCastException.
         for(String prefix : (Set<String>)prefixes.keySet()) {
            if(value.startsWith(prefix)) {
               return (Integer)prefixes.get(prefix);
            }
         }

         return null;
      }
   }

   /**
    * Never returns null. Empty strings are skipped and duplicates collapse into one entry.
    */
   public static Set parseStringSet(String key, JSONObject config) {
      // CopyOnWriteArraySet keeps first-insertion order and lets readers iterate over a snapshot
      // while others add.
      CopyOnWriteArraySet values = new CopyOnWriteArraySet<>();
      if(config == null) {
         return values;
      } else {
         JSONArray array = config.optJSONArray(key);
         if(array == null) {
            return values;
         } else {
            for(int index = 0; index < array.length(); ++index) {
               // optString gives "" for a missing element, which is then skipped. Other values are
               // added in their string form, so 5 becomes "5".
               String item = array.optString(index);
               if(!TextUtils.isEmpty(item)) {
                  values.add(item);
               }
            }

            return values;
         }
      }
   }

   /**
    * An empty prefix in the set matches every non-empty value.
    */
   public static boolean matchesAnyPrefix(String value, Set prefixes) {
      if(TextUtils.isEmpty(value)) {
         return false;
      } else if(prefixes == null) {
         return false;
      } else {
         // Example: "/api/feed" with {"/img", "/api"} returns true on reaching "/api".
         for(String prefix : (Set<String>)prefixes) {
            if(value.startsWith(prefix)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final boolean execute(RawRequest request, Executor executor, Callback6 callback) {
      // Requests pass this gate when the manager is enabled or the current policy is in DEFAULT
      // state. A request without a path, or one arriving outside the active window, is not
      // handled.
      if(this.enabled.get() || this.current.getState() == DelayLevel.DEFAULT) {
         if(request != null && !TextUtils.isEmpty(request.getPath())) {
            if(!this.current.isActiveNow()) {
               return false;
            } else {
               // The policy's own execute decides, and its boolean is returned unchanged.
               return this.current.execute(request, executor, callback);
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * A null request comes back as null, whatever the flag.
    */
   @Override
   public final RawRequest transform(RawRequest request) {
      // When disabled, the request is returned unchanged.
      return this.enabled.get() && request != null?this.current.transform(request):request;
   }

   @Override
   public final void removeListener(RawRequest listener) {
      // Unlike addListener, removal only reaches the policy while enabled.
      if(this.enabled.get() && listener != null) {
         this.current.removeListener(listener);
      }
   }

   @Override
   public final void addListener(RawRequest listener) {
      // The gate and checks are the same as in execute, but a rejected listener is dropped with
      // nothing to tell the caller.
      if(this.enabled.get() || this.current.getState() == DelayLevel.DEFAULT) {
         if(listener != null) {
            if(TextUtils.isEmpty(listener.getPath())) {
               return;
            }

            if(!this.current.isActiveNow()) {
               return;
            }

            this.current.addListener(listener);
         }
      }

   }

   /**
    * The old policy is reset before it is replaced, both under the write lock.
    */
   public final void reset() {
      this.lock.writeLock().lock();

      try {
         // If onReset throws, the finally block still unlocks and current keeps the old policy.
         this.current.onReset();
         this.current = new TagDelayPolicy();
      } finally {
         this.lock.writeLock().unlock();
      }
   }
}
