/*
 * Handles SQLite corruption by deleting database files. Slot 0 of the connections array shared
 * with DatabaseHelper is reused when it wraps the corrupted database; otherwise a new wrapper
 * replaces it. A closed database has just its main file deleted. An open one first has its
 * attached databases listed, then is closed, and then the files are deleted.
 */
package app.core;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Pair;

import java.util.List;

public final class CorruptionHandler implements DatabaseErrorHandler {

  public final DatabaseCallback database;
  public final DatabaseConnection[] connections;

  public CorruptionHandler(DatabaseCallback database, DatabaseConnection[] connections) {
    this.database = database;
    this.connections = connections;
  }

  @Override
  public final void onCorruption(SQLiteDatabase dbObj) {
    DatabaseConnection[] connections = this.connections;
    // The cached wrapper counts only if it wraps this exact SQLiteDatabase; otherwise a fresh one
    // is stored, so the helper sees the same wrapper.
    DatabaseConnection reference = connections[0];
    if (reference == null || reference.database != dbObj) {
      reference = new DatabaseConnection(dbObj);
      connections[0] = reference;
    }
    // A closed database cannot list its attached databases, so only its own path is deleted.
    if (!reference.isOpen()) {
      DatabaseCallback.deleteDatabaseFile(reference.database.getPath());
      return;
    }
    List<Pair<String, String>> attachedDbs = null;
    try {
      try {
        // On SQLiteException attachedDbs stays null, and the finally block falls back to the main
        // path.
        attachedDbs = reference.database.getAttachedDbs();
      } catch (SQLiteException ignored) {
      }
      try {
        reference.close();
      } catch (Exception e) {
        // an IOException from close() is ignored
        if (e instanceof RuntimeException) {
          throw (RuntimeException) e;
        }
      }
    } finally {
      // delete every attached database file, or the main one if none could be listed
      if (attachedDbs != null) {
        for (Pair<String, String> pair : attachedDbs) {
          DatabaseCallback.deleteDatabaseFile(pair.second);
        }
      } else {
        DatabaseCallback.deleteDatabaseFile(reference.database.getPath());
      }
    }
  }
}
