/*
 * Adds a BLOB column named extras to transport_contexts, and replaces the table's unique index on
 * backend_name and priority with one that also covers extras.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class ExtrasColumnMigration implements ClockProvider.Migration {
    public static final ExtrasColumnMigration INSTANCE = new ExtrasColumnMigration();

    @Override
    public void migrate(SQLiteDatabase sQLiteDatabase) {
        List<ClockProvider.Migration> list = ClockProvider.migrations;
        sQLiteDatabase.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
        // The new index is created before the old one is dropped, so the table always keeps a
        // unique index over backend_name and priority.
        sQLiteDatabase.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
        sQLiteDatabase.execSQL("DROP INDEX contexts_backend_priority");
    }
}
