/*
 * SQLiteOpenHelper for the vod strategy database, with a fixed name and version DATABASE_VERSION.
 * onCreate and onUpgrade do nothing, so opening the database creates no tables.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class VodStrategyDatabaseHelper extends SQLiteOpenHelper {
   /**
    * The boxed value is unboxed for the helper; raising it would call the empty onUpgrade.
    */
   public static final Integer DATABASE_VERSION = 1;

   public VodStrategyDatabaseHelper(Context context) {
      super(context, "TTVideoEngine_vod_strategy_database_v01", null, DATABASE_VERSION.intValue());
   }

   @Override
   public final void onCreate(SQLiteDatabase database) {
   }

   @Override
   public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
   }
}
