/*
 * Handler thread whose toString appends its name and the messages list; the copy-on-write list
 * lets toString iterate while the list is changed concurrently.
 */
package app.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TaggedHandlerThread extends BaseHandlerThread {

   public final List<String> messages = new CopyOnWriteArrayList<>();

   public TaggedHandlerThread(String name, int priority) {
      super(name, priority);
   }

   @Override
   public final String toString() {
      return "MHandlerThread : " + getName() + ", " + messages.toString();
   }
}
