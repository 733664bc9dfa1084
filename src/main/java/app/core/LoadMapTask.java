/*
 * Loads a MapStore's contents from its file once, then publishes the result and wakes threads
 * waiting on the store's lock. The first locked section stops if the store is already loaded and
 * restores any backup over the main file. Reading happens outside the lock, and the second locked
 * section sets loaded, loadError and map.
 */
package app.core;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class LoadMapTask implements Runnable {
   public final MapStore store;

   public LoadMapTask(MapStore store) {
      this.store = store;
   }

   @Override
   public void run() {
      MapStore store = this.store;
      Throwable error;
      Map map;
      synchronized (store.lock) {
         // A run after a completed load does nothing.
         if (store.loaded) {
            return;
         }
         // 存在备份文件时用它替换主文件
         if (store.backupFile.exists()) {
            store.file.delete();
            store.backupFile.renameTo(store.file);
         }
         error = null;
         map = null;
      }

      try {
         if (store.file.canRead()) {
            BufferedInputStream stream = null;
            try {
               // A read failure leaves map null, which becomes an empty HashMap below.
               stream = new BufferedInputStream(new FileInputStream(store.file), 16384);
               map = MapReader.read(stream);
            } catch (Exception e) {
               // 读取失败时按空内容处理
               map = null;
            } finally {
               if (stream != null) {
                  try {
                     stream.close();
                  } catch (IOException e) {
                  }
               }
            }
         }
      } catch (Throwable t) {
         error = t;
      }

      synchronized (store.lock) {
         store.loaded = true;
         store.loadError = error;
         try {
            // After an error the previous map is kept; a null map from a missing or unreadable
            // file becomes an empty map.
            if (error == null) {
               if (map != null) {
                  store.map = map;
               } else {
                  store.map = new HashMap<>();
               }
            }
         } catch (Throwable t) {
            store.loadError = t;
         } finally {
            // This runs even if assigning the map throws, so waiters on the lock are woken either
            // way.
            store.lock.notifyAll();
         }
      }
   }
}
