/*
 * Broadcasts monitor events through the single INSTANCE to a shared static listener list. Each of
 * the five callbacks stamps event.state.type with its own type. It then calls the matching method
 * on every listener in list order, reporting and swallowing any Throwable so one failure does not
 * stop the rest. It then walks the trackers list and computes the event's uuid string and JSON
 * once per tracker. Both lists are static ArrayLists with no locking, shared by every caller.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class PlayerEventDispatcher implements PlayerEventListener {

   public static final PlayerEventDispatcher INSTANCE = new PlayerEventDispatcher();

   /**
    * Changing this list from inside a listener callback can make the running iterator's next()
    * throw ConcurrentModificationException, which is outside the try and escapes to the caller.
    */
   public static final ArrayList<PlayerEventListener> listeners = new ArrayList();
   public static final ArrayList<PlayerEventTracker> trackers = new ArrayList();


   @Override
   public final void onTerminated(MonitorEvent event) {
      // The type is set before any listener runs, so every listener sees EVENT_TERMINATED, and the
      // caller's event object is changed in place.
      event.state.type = PlayerEventType.EVENT_TERMINATED;
      Iterator iterator = listeners.iterator();

      while (iterator.hasNext()) {
         PlayerEventListener listener = (PlayerEventListener) iterator.next();

         try {
            // A throwing listener is reported and skipped, and the loop moves on to the next one.
            listener.onTerminated(event);
         } catch (Throwable e) {
            ErrorReporter.report(e);
         }
      }

      iterator = trackers.iterator();

      // Trackers are not called; the event is only serialized once per tracker and the results are discarded.
      while (iterator.hasNext()) {
         Object tracker = iterator.next();

         try {
            // Errors are caught per tracker: with three trackers and a toJson that throws,
            // ErrorReporter gets three reports.
            event.getUuid().toString();
            event.toJson();
         } catch (Throwable e) {
            ErrorReporter.report(e);
         }
      }

   }

   @Override
   public final void onUpdated(MonitorEvent event) {
      // Same fan-out as onTerminated, but stamped EVENT_UPDATED before the listeners run.
      event.state.type = PlayerEventType.EVENT_UPDATED;
      Iterator iterator = listeners.iterator();

      while (iterator.hasNext()) {
         PlayerEventListener listener = (PlayerEventListener) iterator.next();

         try {
            listener.onUpdated(event);
         } catch (Throwable e) {
            ErrorReporter.report(e);
         }
      }

      iterator = trackers.iterator();

      while (iterator.hasNext()) {
         Object tracker = iterator.next();

         try {
            event.getUuid().toString();
            event.toJson();
         } catch (Throwable e) {
            ErrorReporter.report(e);
         }
      }

   }

   @Override
   public final void onSampleThrow(MonitorEvent event) {
      // Stamped SAMPLE_THROW, then dispatched to each listener's onSampleThrow.
      event.state.type = PlayerEventType.SAMPLE_THROW;
      Iterator iterator = listeners.iterator();

      while (iterator.hasNext()) {
         PlayerEventListener listener = (PlayerEventListener) iterator.next();

         try {
            listener.onSampleThrow(event);
         } catch (Throwable e) {
            ErrorReporter.report(e);
         }
      }

      iterator = trackers.iterator();

      while (iterator.hasNext()) {
         Object tracker = iterator.next();

         try {
            event.getUuid().toString();
            event.toJson();
         } catch (Throwable e) {
            ErrorReporter.report(e);
         }
      }

   }

   @Override
   public final void onUpload(MonitorEvent event) {
      // Stamped EVENT_UPLOAD, then dispatched to each listener's onUpload.
      event.state.type = PlayerEventType.EVENT_UPLOAD;
      Iterator iterator = listeners.iterator();

      while (iterator.hasNext()) {
         PlayerEventListener listener = (PlayerEventListener) iterator.next();

         try {
            listener.onUpload(event);
         } catch (Throwable e) {
            ErrorReporter.report(e);
         }
      }

      iterator = trackers.iterator();

      while (iterator.hasNext()) {
         Object tracker = iterator.next();

         try {
            event.getUuid().toString();
            event.toJson();
         } catch (Throwable e) {
            ErrorReporter.report(e);
         }
      }

   }

   @Override
   public final void onCreate(MonitorEvent event) {
      // Stamped EVENT_CREATE; listeners and trackers are walked as in the other callbacks.
      event.state.type = PlayerEventType.EVENT_CREATE;
      Iterator iterator = listeners.iterator();

      while (iterator.hasNext()) {
         PlayerEventListener listener = (PlayerEventListener) iterator.next();

         try {
            listener.onCreate(event);
         } catch (Throwable e) {
            ErrorReporter.report(e);
         }
      }

      iterator = trackers.iterator();

      while (iterator.hasNext()) {
         Object tracker = iterator.next();

         try {
            event.getUuid().toString();
            event.toJson();
         } catch (Throwable e) {
            ErrorReporter.report(e);
         }
      }

   }
}
