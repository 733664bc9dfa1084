/*
 * Mutable holder for one Cursor; both constructors leave it null.
 */
package app.core;

import android.database.Cursor;

public final class CursorHolder {
   public Cursor cursor;
   
   public CursorHolder() {
   
   }

   public CursorHolder(int ignored) {

   }
}
