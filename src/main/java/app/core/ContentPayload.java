/*
 * Holds a ContentInfoWrapper and delegates its string form to that wrapper.
 */
package app.core;

public final class ContentPayload {
   public final ContentInfoWrapper info;

   public ContentPayload(ContentInfoWrapper info) {
      this.info = info;
   }

   @Override
   public final String toString() {
      return this.info.toString();
   }
}
