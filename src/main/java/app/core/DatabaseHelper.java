/*
 * Opens an SQLite database and passes its lifecycle callbacks to a DatabaseCallback, each with a
 * DatabaseConnection. Slot 0 of a one-element array shared with CorruptionHandler holds the
 * wrapper for the current SQLiteDatabase. getWritableDatabase runs onConfigure, then onCreate,
 * onUpgrade or onDowngrade, then onOpen. When an upgrade or downgrade ran, onOpen is skipped and
 * openDatabase closes the helper and opens it again. The second open sets no migration flag, so
 * the callback's onOpen runs on the new connection.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

   public final DatabaseCallback database;

   public final DatabaseConnection[] connections;

   public boolean isMigration;

   public DatabaseHelper(Context context, String name, DatabaseConnection[] connections, DatabaseCallback database) {
      super(context, name, null, database.version, new CorruptionHandler(database, connections));
      this.database = database;
      this.connections = connections;
   }

   /**
    * isMigration is cleared before each open, so the recursive call stops after one reopen unless
    * the version changes again.
    */
   public final synchronized SupportDatabase openDatabase() {
      this.isMigration = false;
      SQLiteDatabase db = this.getWritableDatabase();
      if (this.isMigration) {
         this.close();
         return this.openDatabase();
      } else {
         return wrap(db);
      }
   }

   /**
    * Reuses the slot 0 wrapper while it wraps the same db, so callbacks in one open share one
    * DatabaseConnection.
    */
   public final DatabaseConnection wrap(SQLiteDatabase db) {
      DatabaseConnection connection;
      if (this.connections[0] == null || this.connections[0].database != db) {
         this.connections[0] = new DatabaseConnection(db);
      }

      connection = this.connections[0];
      return connection;
   }

   @Override
   public final synchronized void close() {
      super.close();
      // Clearing the slot makes the next wrap build a wrapper for the new database.
      this.connections[0] = null;
   }

   @Override
   public final void onConfigure(SQLiteDatabase db) {
      this.wrap(db);
   }

   @Override
   public final void onCreate(SQLiteDatabase db) {
      this.database.onCreate(this.wrap(db));
   }

   @Override
   public final void onOpen(SQLiteDatabase db) {
      // Skipped after a migration, because openDatabase reopens and onOpen runs then.
      if (!this.isMigration) this.database.onOpen(this.wrap(db));
   }

   @Override
   public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      this.isMigration = true;
      this.database.onDowngrade(this.wrap(db), oldVersion, newVersion);
   }

   @Override
   public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      this.isMigration = true;
      this.database.onUpgrade(this.wrap(db), oldVersion, newVersion);
   }
}
