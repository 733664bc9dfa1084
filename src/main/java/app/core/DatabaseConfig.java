/*
 * Bundles database setup values in final fields set from constructor arguments, with type
 * converters and auto-migration specs fixed to empty lists.
 */
package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Configuration for database initialization
 */
public final class DatabaseConfig {

    public final SupportOpenHelperFactory openHelperFactory;
    public final Context context;
    public final String name;
    public final JournalMode migrationContainer;
    public final List<DatabaseCallback2> migrations;
    public final boolean allowMainThreadQueries;
    public final ThreadPolicy journalMode;
    public final Executor queryExecutor;
    public final Executor transactionExecutor;
    public final boolean multiInstanceInvalidation;
    public final boolean allowDestructiveMigration;
    public final boolean ephemeral;
    public final List<Object> typeConverters;
    public final List<AutoMigrationSpec> autoMigrationSpecs;

    public DatabaseConfig(
            Context context,
            String name,
            SupportOpenHelperFactory openHelperFactory,
            JournalMode migrationContainer,
            List<DatabaseCallback2> migrations,
            boolean allowMainThreadQueries,
            ThreadPolicy journalMode,
            Executor queryExecutor,
            Executor transactionExecutor,
            boolean autoCloseTimeoutAmount,
            boolean multiInstanceInvalidation) {
        this.openHelperFactory = openHelperFactory;
        this.context = context;
        this.name = name;
        this.migrationContainer = migrationContainer;
        this.migrations = migrations;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.journalMode = journalMode;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        // Some fields take a differently named argument: multiInstanceInvalidation is always
        // false, allowDestructiveMigration takes autoCloseTimeoutAmount, and ephemeral takes the
        // argument named multiInstanceInvalidation. The two lists are Collections.emptyList(),
        // which throws UnsupportedOperationException on add.
        this.multiInstanceInvalidation = false;
        this.allowDestructiveMigration = autoCloseTimeoutAmount;
        this.ephemeral = multiInstanceInvalidation;
        this.typeConverters = Collections.emptyList();
        this.autoMigrationSpecs = Collections.emptyList();
    }
}
