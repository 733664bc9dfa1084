/*
 * Rebuilds the users table when moving from schema version 2 to 3, copying every row into a new
 * table keyed by userId whose four later columns have defaults.
 */
package app.core;

public class UsersTableMigration2 extends Migration {
    public final AutoMigrationSpec factory = new NoOpTask();

    public UsersTableMigration2() {
        super(2, 3);
    }

    @Override
    public void migrate(Cursor2 db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_users` (`userId` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `region` TEXT NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `clientIdentifier` TEXT NOT NULL DEFAULT '', `regionStatus` TEXT NOT NULL DEFAULT '', `exRegions` TEXT NOT NULL DEFAULT '', `activated` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`userId`))");
        db.execSQL("INSERT INTO `_new_users` (`regionStatus`,`clientIdentifier`,`region`,`userId`,`deviceId`,`exRegions`,`lastUpdateTime`,`activated`) SELECT `regionStatus`,`clientIdentifier`,`region`,`userId`,`deviceId`,`exRegions`,`lastUpdateTime`,`activated` FROM `users`");
        // The old table must be dropped before the rename, since the new table cannot take a name
        // that is still in use.
        db.execSQL("DROP TABLE `users`");
        db.execSQL("ALTER TABLE `_new_users` RENAME TO `users`");
    }
}
