/*
 * Adds an extras BLOB column to transport_contexts and replaces the backend/priority unique index
 * with one that also covers extras.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

public final class AddExtrasColumnMigration implements Migration {
    @Override
    public void migrate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
        sqLiteDatabase.execSQL(
                "CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts"
                        + "(backend_name, priority, extras)");
        // The old index is dropped last, after its replacement exists.
        sqLiteDatabase.execSQL("DROP INDEX contexts_backend_priority");
    }
}
