/*
 * Schema migration, shared through INSTANCE, that adds a nullable TEXT column payload_encoding to
 * the events table, so existing rows hold NULL there; running it on a table that already has the
 * column makes execSQL throw.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class AddPayloadEncodingMigration implements ServiceImpl.Migration
{
    public static final AddPayloadEncodingMigration INSTANCE = new AddPayloadEncodingMigration();

    @Override
    public void migrate(SQLiteDatabase database)
    {
        List<ServiceImpl.Migration> list = ServiceImpl.migrations;
        database.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
