/*
 * Schema migration, with 1 and 2 passed to its base, that rebuilds the users table: it creates
 * _new_users with the extra regionStatus, exRegions and activated columns, copies the six existing
 * columns, drops users and renames the new table in its place.
 */
package app.core;

public class UsersTableMigration extends Migration {
    public final AutoMigrationSpec autoMigrationSpec;

    @Override
    public void migrate(Cursor2 database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_users` (`userId` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `region` TEXT NOT NULL, `previousRegion` TEXT, `lastUpdateTime` INTEGER NOT NULL, `clientIdentifier` TEXT NOT NULL DEFAULT '', `regionStatus` TEXT NOT NULL DEFAULT '', `exRegions` TEXT NOT NULL DEFAULT '', `activated` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`userId`))");
        // Columns left out of the copy take their defaults, with regionStatus and exRegions set to
        // '' and activated to 0; the old table must already have clientIdentifier.
        database.execSQL("INSERT INTO `_new_users` (`clientIdentifier`,`previousRegion`,`region`,`userId`,`deviceId`,`lastUpdateTime`) SELECT `clientIdentifier`,`previousRegion`,`region`,`userId`,`deviceId`,`lastUpdateTime` FROM `users`");
        database.execSQL("DROP TABLE `users`");
        // The rename runs after the drop so the users name is free.
        database.execSQL("ALTER TABLE `_new_users` RENAME TO `users`");
    }

    public UsersTableMigration() {
        super(1, 2);
        this.autoMigrationSpec = new EmptyMigrationSpec();
    }
}
