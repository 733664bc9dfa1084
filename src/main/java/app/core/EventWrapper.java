/*
 * Pairs a save time with a JSON string so InstallEventManager.persistRecord can store a record
 * together with the time it was written as one Gson-serialized value in Keva.
 */
package app.core;

import java.util.Arrays;
import java.util.Objects;

public final class EventWrapper {
   public final long timestamp;
   public final String payload;

   public EventWrapper(long ts, String payload) {
      this.timestamp = ts;
      this.payload = payload;
   }

   /**
    * equals, hashCode and toString all build on this array, so two wrappers match exactly when
    * both timestamp and payload are equal.
    */
   public final Object[] fieldValues() {
      return new Object[]{this.timestamp, this.payload};
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof EventWrapper)) {
         return false;
      }
      // Arrays.equals compares element by element with equals, so two null payloads with the same
      // timestamp count as equal.
      return Arrays.equals(((EventWrapper) other).fieldValues(), fieldValues());
   }

   @Override
   public final int hashCode() {
      return Objects.hash(fieldValues());
   }

   @Override
   public final String toString() {
      // The array fills both %s slots, e.g. timestamp 1000 and payload "{}" give
      // "DFEventManager$Wrapper:1000,{}".
      return String.format("DFEventManager$Wrapper:%s,%s", fieldValues());
   }
}
