/*
 * Creates the shared FangqingDatabaseHelper once, using double-checked locking. It then opens a
 * writable database into a static field and creates the videomodel table, keyed by vid with model
 * text and an integer time, if that table is missing. init creates the single DatabaseManager
 * instance with the same locking pattern, so the setup runs at most once per process.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseManager {
   public static DatabaseManager instance;
   public static SQLiteDatabase database;

   public DatabaseManager(Context context) {
      // A null context skips all setup, yet init still stores the instance, so later init calls do
      // not retry.
      if (context != null) {
         if (FangqingDatabaseHelper.instance == null) {
            synchronized (FangqingDatabaseHelper.class) {
               if (FangqingDatabaseHelper.instance == null) {
                  FangqingDatabaseHelper.instance = new FangqingDatabaseHelper(context);
               }
            }
         }

         FangqingDatabaseHelper helper = FangqingDatabaseHelper.instance;
         if (helper != null) {
            try {
               // Any failure while opening the database or creating the table is swallowed, which
               // can leave database null or open without the table.
               database = helper.getWritableDatabase();
               if (database != null) {
                  String sql = String.format("CREATE TABLE IF NOT EXISTS %s(vid TEXT PRIMARY KEY,videomodel TEXT,time INTEGER)", "videomodel");
                  database.execSQL(sql);
               }
            } catch (Throwable ignored) {
            }
         }
      }

   }

   public static void init(Context context) {
      if (instance == null) {
         synchronized (DatabaseManager.class) {
            if (instance == null) {
               instance = new DatabaseManager(context);
            }
         }
      }

   }
}
