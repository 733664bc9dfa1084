/*
 * Opens the version 1 fangqing.db database on the application context. onCreate and onUpgrade do
 * nothing, so tables must be created by callers such as DatabaseManager.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class FangqingDatabaseHelper extends SQLiteOpenHelper {
   public static FangqingDatabaseHelper instance;

   public FangqingDatabaseHelper(Context context) {
      super(context.getApplicationContext(), "fangqing.db", null, 1);
   }

   @Override
   public final void onCreate(SQLiteDatabase database) {
   }

   @Override
   public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
   }
}
