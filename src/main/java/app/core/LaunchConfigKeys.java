/*
 * Zero-argument function that collects into a new HashSet the keys of each ConfigItem whose
 * isLaunch is true. It scans ConfigRegistry.configs first and then
 * ConfigRegistry.legacyConfigItems.
 */
package app.core;

import core.ConfigRegistry;
import com.bytedance.ies.abmock.ConfigItem;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LaunchConfigKeys extends Lambda implements Function0 {
   public LaunchConfigKeys() {
      super(0);
   }

   // Collects the keys of all config items flagged for launch.
   @Override
   public final Object invoke() {
      // Because this is a set, a key found in both maps appears once.
      Set keys = new HashSet();
      Iterator iterator = ConfigRegistry.configs.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         Object key = entry.getKey();
         // Each value is cast to ConfigItem, so a value of any other type throws
         // ClassCastException.
         if (((ConfigItem)entry.getValue()).isLaunch) {
            keys.add(key);
         }
      }

      iterator = ConfigRegistry.legacyConfigItems.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry legacyEntry = (Map.Entry)iterator.next();
         Object legacyKey = legacyEntry.getKey();
         if (((ConfigItem)legacyEntry.getValue()).isLaunch) {
            keys.add(legacyKey);
         }
      }

      // The set is empty when neither map holds a launch item.
      return keys;
   }
}
