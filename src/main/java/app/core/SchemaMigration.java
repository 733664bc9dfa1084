/*
 * Abstract holder of a schema version number, with hooks that subclasses implement to create,
 * drop, open, upgrade, downgrade and validate a schema. Most of the hooks take a
 * DatabaseConnection.
 */
package app.core;

public abstract class SchemaMigration {

    public final int version;

    public SchemaMigration(int version) {
        this.version = version;
    }

    public abstract void onCreate(DatabaseConnection db);

    public abstract void onDrop(DatabaseConnection db);

    public abstract void onOpen();

    public abstract void onUpgrade(DatabaseConnection db);

    public abstract void onDowngrade();

    public abstract void onValidate(DatabaseConnection db);

    public abstract ValidationResult validateMigration(DatabaseConnection db);


}
