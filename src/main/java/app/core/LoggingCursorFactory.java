/*
 * Creates plain SQLiteCursor objects and first hands each query to the QueryLogger.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class LoggingCursorFactory implements SQLiteDatabase.CursorFactory {

  public final QueryLogger loggerHolder;

  public LoggingCursorFactory(QueryLogger loggerHolder) {
    this.loggerHolder = loggerHolder;
  }

  @Override
  public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable,
      SQLiteQuery query) {
    // Logging happens before the cursor is created, once for every cursor the database asks for.
    QueryLogEntry entry = new QueryLogEntry(query);
    loggerHolder.logQuery(entry);
    return new SQLiteCursor(masterQuery, editTable, query);
  }
}
