/*
 * Keeps temperature-logger readings in a local SQLite database with two tables: one row per
 * reading holding its shipment data, and measurement rows that point back to a reading through a
 * foreign id column. Saving goes through addReading, which maps the reading to column values and
 * then inserts its measurements under the new row id. Loading runs the other way: cursor rows go
 * through mapCursorToReading and mapCursorToMeasurement, which rebuild a Shipment with its builder
 * and wrap it in a Reading. Each public method opens the database through SQLiteOpenHelper and
 * closes it before returning, so no connection is held between calls. After dropDb the tables are
 * gone, and createDb has to run before any other method touches them.
 */
package de.quavarix.receiver.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.quavarix.receiver.model.Measurement;
import de.quavarix.receiver.model.Reading;
import de.quavarix.receiver.model.Shipment;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ReadingsDatabaseHandler extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper compares this with the version stored in an existing database file and
     * calls onUpgrade when the stored one is lower, so raising it needs a matching branch in
     * onUpgrade.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "READINGS_DB";

    private static final String TABLE_READINGS = "READINGS";
    private static final String READING_ID = "id";
    private static final String READING_HARDWARE_ID = "hardwareId";
    private static final String READING_PRODUCT_NAME = "name";
    private static final String READING_SENDER = "sender";
    private static final String READING_RECIPIENT = "recipient";
    private static final String READING_CUSTOM = "custom";
    private static final String READING_TAG_TIME = "tagTime";
    private static final String READING_READ_TIME = "readTime";
    private static final String READING_ACTIVATED_AT_TIME = "activatedAtTime";
    private static final String READING_LOG_INTERVAL = "logInterval";
    private static final String READING_LOG_START_TIME = "logStartTime";
    private static final String READING_TEMP_LOWER_LIMIT = "temperatureLowerLimit";
    private static final String READING_TEMP_HIGHER_LIMIT = "temperatureHigherLimit";
    private static final String READING_FAULTY = "faulty";
    private static final String READING_SYNCED = "synced";
    private static final String READING_RECORDED_MIN_TEMPERATURE = "recordedMinTemperature";
    private static final String READING_RECORDED_MAX_TEMPERATURE = "recordedMaxTemperature";

    /**
     * Projection for the query() lookups. Its order differs from the table layout, which is
     * harmless because mapCursorToReading finds every column by name.
     */
    private static final String[] READING_COLUMNS = {
            READING_ID,
            READING_HARDWARE_ID,
            READING_PRODUCT_NAME,
            READING_SENDER,
            READING_CUSTOM,
            READING_RECIPIENT,
            READING_READ_TIME,
            READING_TAG_TIME,
            READING_ACTIVATED_AT_TIME,
            READING_LOG_INTERVAL,
            READING_LOG_START_TIME,
            READING_TEMP_LOWER_LIMIT,
            READING_TEMP_HIGHER_LIMIT,
            READING_RECORDED_MIN_TEMPERATURE,
            READING_RECORDED_MAX_TEMPERATURE,
            READING_FAULTY,
            READING_SYNCED
    };

    private static final String TABLE_MEASUREMENTS = "MEASUREMENTS";
    private static final String MEASUREMENT_TEMPERATURE = "temperature";
    private static final String MEASUREMENT_BATTERY = "battery";
    /**
     * Holds the id of the owning READINGS row. No foreign key constraint is declared, so
     * deleteReading removes the measurements itself.
     */
    private static final String MEASUREMENT_READING_F_ID = "readingForeignId";

    /**
     * This can be used for reading data from the database
     *
     * @param context The apps context
     */
    public ReadingsDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * This method gets called when no database is found and creates the tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Times are stored as INTEGER epoch milliseconds from getMillis, booleans as INTEGER 0 or
        // 1, and temperature limits and recorded extremes as REAL.
        String CREATE_READING_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_READINGS + "(" +
                READING_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                READING_HARDWARE_ID + " TEXT, " +
                READING_PRODUCT_NAME + " TEXT," +
                READING_SENDER + " TEXT," +
                READING_RECIPIENT + " TEXT," +
                READING_CUSTOM + " TEXT," +
                READING_READ_TIME + " INTEGER," +
                READING_TAG_TIME + " INTEGER," +
                READING_LOG_INTERVAL + " INTEGER," +
                READING_LOG_START_TIME + " INTEGER," +
                READING_ACTIVATED_AT_TIME + " INTEGER," +
                READING_TEMP_LOWER_LIMIT + " REAL," +
                READING_TEMP_HIGHER_LIMIT + " REAL," +
                READING_FAULTY + " INTEGER," +
                READING_SYNCED + " INTEGER," +
                READING_RECORDED_MIN_TEMPERATURE + " REAL," +
                READING_RECORDED_MAX_TEMPERATURE + " REAL" +
                " )";


        // The key column reuses the name held in READING_ID. The column order id, temperature,
        // battery fixes the positions 1 and 2 that mapCursorToMeasurement reads.
        String CREATE_MEASUREMENT_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_MEASUREMENTS + "(" +
                READING_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                MEASUREMENT_TEMPERATURE + " REAL," +
                MEASUREMENT_BATTERY + " REAL," +
                MEASUREMENT_READING_F_ID + " INTEGER" +
                " )";

        db.execSQL(CREATE_READING_TABLE);
        db.execSQL(CREATE_MEASUREMENT_TABLE);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the exact step from 1 to 2 adds the activatedAtTime column; onCreate already
        // includes it for new databases, and any other version pair changes nothing.
        if (oldVersion == 1 && newVersion == 2) {
            db.execSQL("ALTER TABLE " + TABLE_READINGS + " ADD COLUMN " + READING_ACTIVATED_AT_TIME + " INTEGER");
        }
    }

    /**
     * Opens the database, creates the tables and instantly closes the connection.
     * Used to fill the database with empty tables
     */
    public void createDb() {
        ReadingsDatabaseHandler db = this;
        SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
        // getReadableDatabase runs onCreate by itself only for a new database file. Calling
        // onCreate here rebuilds the tables after dropDb, because the file and its version survive
        // the drop. The CREATE statements use IF NOT EXISTS, so tables that are still present are
        // left as they are.
        db.onCreate(sqLiteDatabase);
        sqLiteDatabase.close();
    }

    /**
     * Drop the database
     */
    public void dropDb() {
        // Only the two tables are dropped. The database file and its stored version stay, so
        // SQLiteOpenHelper will not run onCreate again by itself.
        SQLiteDatabase db = this.getReadableDatabase();
        String dropReadingsQuery = "DROP TABLE IF EXISTS " + TABLE_READINGS;
        db.execSQL(dropReadingsQuery);
        String dropMeasurementsQuery = "DROP TABLE IF EXISTS " + TABLE_MEASUREMENTS;
        db.execSQL(dropMeasurementsQuery);
        db.close();
    }


    /**
     * Check if the readings table has entries
     *
     * @return true, if the readings table contains at least one row
     */
    public boolean isEmpty() {
        String SQL_COUNT = "SELECT * FROM " + TABLE_READINGS;

        boolean empty = false;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = db.rawQuery(SQL_COUNT, null);
        if (cur.getCount() > 0) {
            empty = true;
            cur.close();
        }

        return empty;
    }

    /**
     * @return indicating if update was successful
     */
    public boolean updateIsSynchronizedForReading(long id, boolean synchronised) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The numeric id is concatenated straight into the WHERE clause, so no selection arguments
        // are needed.
        String where = READING_ID + "=" + id;
        ContentValues args = new ContentValues();
        // The Boolean is stored as 1 or 0, the same encoding that
        // getAllReadingsWithoutMeasurementsWhereSynced filters on and mapCursorToReading decodes.
        args.put(READING_SYNCED, synchronised);

        int update = db.update(TABLE_READINGS, args, where, null);
        db.close();
        // update returns the number of rows changed. A missing id gives 0 and therefore false.
        return update == 1;
    }

    /**
     * @return the given reading with its database id set
     */
    public Reading addReading(Reading reading) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        // insert returns the AUTOINCREMENT row id of the new reading, or -1 if the insert fails.
        // That value becomes the foreign id of every measurement below.
        long id = sqLiteDatabase.insert(TABLE_READINGS, null, mapReadingToContentValues(reading)); // readingForeignID

        Shipment shipment = reading.getShipment();
        // The measurements share the open connection, which is closed only after they have been
        // inserted.
        addMeasurementsToReading(id, shipment.getMeasurements(), sqLiteDatabase);
        sqLiteDatabase.close();
        // The id is set on the caller's instance, and that same object is returned.
        reading.setId(id);
        return reading;
    }

    /**
     * @return returns a list of readings without measurements
     */
    public ArrayList<Reading> getAllReadingsWithoutMeasurements() {
        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. build query
        String sql_getAllReadings = "SELECT * FROM " + TABLE_READINGS;

        Cursor cursor = db.rawQuery(sql_getAllReadings, null);
        ArrayList<Reading> readings = new ArrayList<>();
        // moveToFirst returns false for an empty result, so the loop is skipped and an empty list
        // is returned.
        if (cursor.moveToFirst()) {
            do {
                // Passing null makes mapCursorToReading restore the stored min and max
                // temperatures and faulty flag in place of measurements.
                Reading parsedReading = mapCursorToReading(cursor, null);
                readings.add(parsedReading);
            } while (cursor.moveToNext());
        }
        db.close();
        return readings;
    }

    /**
     * @param archived the synced state the readings must have
     * @return returns a list of readings without measurements
     */
    public ArrayList<Reading> getAllReadingsWithoutMeasurementsWhereSynced(boolean archived) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The flag is written as the literal 1 or 0 to match the stored Boolean encoding. For
        // example, false yields "WHERE synced=0".
        String sql_getAllReadings = "SELECT * FROM " + TABLE_READINGS + " WHERE " + READING_SYNCED + "=" + (archived ? 1 : 0);

        Cursor cursor = db.rawQuery(sql_getAllReadings, null);
        ArrayList<Reading> readings = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                Reading parsedReading = mapCursorToReading(cursor, null);
                readings.add(parsedReading);
            } while (cursor.moveToNext());
        }
        db.close();
        return readings;
    }

    /**
     * @return the measurements stored for the given reading id
     */
    public ArrayList<Measurement> getMeasurementsByReading(long id) {
        // Rows come back in whatever order SQLite returns them, since no ORDER BY is given.
        String sql_getMeasurements = "SELECT * FROM " + TABLE_MEASUREMENTS + " WHERE " + MEASUREMENT_READING_F_ID + " = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor measurementCursor = db.rawQuery(sql_getMeasurements, null);

        ArrayList<Measurement> measurements = new ArrayList<>();
        if (measurementCursor.moveToFirst()) {
            do {
                Measurement parsedMeasurement = mapCursorToMeasurement(measurementCursor);
                measurements.add(parsedMeasurement);
            } while (measurementCursor.moveToNext());
        }
        db.close();
        return measurements;
    }

    /**
     * @return returns a reading without measurements, or null if none exists
     */
    public Reading getReadingWithoutMeasurements(long id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_READINGS,
                READING_COLUMNS,
                READING_ID + "=?",
                new String[]{String.valueOf(id)},
                null,
                null,
                null,
                null);

        Reading reading = null;
        // A zero count means no row has this id, and the method returns null.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            reading = mapCursorToReading(cursor, null);
        }
        db.close();
        return reading;
    }

    /**
     * @return reading (saved in database) with its measurements, or null if none exists
     */
    public Reading getReading(long id) {
        SQLiteDatabase db = this.getReadableDatabase();

        String sql_getMeasurements = "SELECT * FROM " + TABLE_MEASUREMENTS + " WHERE " + MEASUREMENT_READING_F_ID + " = " + id;
        // Measurements are read before the reading row. If that row turns out to be missing, the
        // list is dropped and null is returned.
        Cursor measurementCursor = db.rawQuery(sql_getMeasurements, null);

        ArrayList<Measurement> measurements = new ArrayList<>();
        if (measurementCursor.moveToFirst()) {
            do {
                Measurement parsedMeasurement = mapCursorToMeasurement(measurementCursor);
                measurements.add(parsedMeasurement);
            } while ((measurementCursor.moveToNext()));
        }


        Cursor readingCursor = db.query(TABLE_READINGS,
                READING_COLUMNS,
                READING_ID + "=?",
                new String[]{String.valueOf(id)},
                null,
                null,
                null,
                null);

        Reading reading = null;
        if (readingCursor != null && readingCursor.getCount() > 0) {
            readingCursor.moveToFirst();
            // Passing the list means the shipment is built from these measurements and not from
            // the stored min, max and faulty columns.
            reading = mapCursorToReading(readingCursor, measurements);
        }
        db.close();
        return reading;
    }

    public void deleteReading(final long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The reading row and its measurements are deleted in two separate statements with no
        // transaction around them. An id with no rows simply deletes nothing.
        db.delete(TABLE_READINGS, READING_ID + " = ?",
                new String[]{String.valueOf(id)});
        db.delete(TABLE_MEASUREMENTS, MEASUREMENT_READING_F_ID + " = ?",
                new String[]{String.valueOf(id)});
        db.close();
    }


    /**
     * Same two deletes as the id overload, keyed on reading.getId().
     */
    public void deleteReading(final Reading reading) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_READINGS, READING_ID + " = ?",
                new String[]{String.valueOf(reading.getId())});
        db.delete(TABLE_MEASUREMENTS, MEASUREMENT_READING_F_ID + " = ?",
                new String[]{String.valueOf(reading.getId())});
        db.close();
    }

    private void addMeasurementsToReading(long readingId, List<Measurement> measurements, SQLiteDatabase db) {
        // All measurement inserts share one transaction. setTransactionSuccessful must come before
        // endTransaction, or the inserts are rolled back. An empty list commits nothing.
        db.beginTransaction();
        for (Measurement measurement : measurements) {
            db.insert(TABLE_MEASUREMENTS, null, mapMeasurementToContentValues(readingId, measurement));
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private Reading mapCursorToReading(Cursor cursor, List<Measurement> measurements) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so the
        // cursor must carry every reading column, as SELECT * and READING_COLUMNS both do.
        int idIndex = cursor.getColumnIndexOrThrow(READING_ID);
        int hardwareIdIndex = cursor.getColumnIndexOrThrow(READING_HARDWARE_ID);
        int nameIndex = cursor.getColumnIndexOrThrow(READING_PRODUCT_NAME);
        int senderIndex = cursor.getColumnIndexOrThrow(READING_SENDER);
        int recipientIndex = cursor.getColumnIndexOrThrow(READING_RECIPIENT);
        int customIndex = cursor.getColumnIndexOrThrow(READING_CUSTOM);
        int readTimeIndex = cursor.getColumnIndexOrThrow(READING_READ_TIME);
        int tagTimeIndex = cursor.getColumnIndexOrThrow(READING_TAG_TIME);
        int logIntervalIndex = cursor.getColumnIndexOrThrow(READING_LOG_INTERVAL);
        int loggingStartIndex = cursor.getColumnIndexOrThrow(READING_LOG_START_TIME);
        int activatedAtTimeIndex = cursor.getColumnIndexOrThrow(READING_ACTIVATED_AT_TIME);
        int temperatureLowerLimitIndex = cursor.getColumnIndexOrThrow(READING_TEMP_LOWER_LIMIT);
        int temperatureHigherLimitIndex = cursor.getColumnIndexOrThrow(READING_TEMP_HIGHER_LIMIT);
        int faultyIndex = cursor.getColumnIndexOrThrow(READING_FAULTY);
        int syncedIndex = cursor.getColumnIndexOrThrow(READING_SYNCED);
        int recordedMinTemperatureIndex = cursor.getColumnIndexOrThrow(READING_RECORDED_MIN_TEMPERATURE);
        int recordedMaxTemperatureIndex = cursor.getColumnIndexOrThrow(READING_RECORDED_MAX_TEMPERATURE);

        long id = cursor.getLong(idIndex);
        String hardwareId = cursor.getString(hardwareIdIndex);
        String name = cursor.getString(nameIndex);
        String sender = cursor.getString(senderIndex);
        String recipient = cursor.getString(recipientIndex);
        String custom = cursor.getString(customIndex);
        // Stored milliseconds are turned back into Joda DateTime values, which use the default
        // time zone.
        DateTime readTime = new DateTime(cursor.getLong(readTimeIndex));
        int logInterval = cursor.getInt(logIntervalIndex);
        DateTime loggingStartTime = new DateTime(cursor.getLong(loggingStartIndex));
        DateTime tagTime = new DateTime(cursor.getLong(tagTimeIndex));
        DateTime activatedAtTime = new DateTime(cursor.getLong(activatedAtTimeIndex));
        float temperatureLowerLimit = cursor.getFloat(temperatureLowerLimitIndex);
        float temperatureHigherLimit = cursor.getFloat(temperatureHigherLimitIndex);
        // Only a stored 1 counts as true, so 0 or any other value decodes as false.
        boolean faulty = cursor.getInt(faultyIndex) == 1;
        boolean synced = cursor.getInt(syncedIndex) == 1;
        float recordedMinTemperature = cursor.getFloat(recordedMinTemperatureIndex);
        float recordedMaxTemperature = cursor.getFloat(recordedMaxTemperatureIndex);

        Shipment.Builder builder = new Shipment.Builder(hardwareId, name, sender, recipient)
                .custom(custom)
                .logInterval(logInterval)
                .loggingStartTime(loggingStartTime)
                .tagTime(tagTime)
                .activatedAtTime(activatedAtTime)
                .temperatureLimits(temperatureLowerLimit, temperatureHigherLimit);
        // With measurements, the builder receives them. Without, it gets the recorded extremes and
        // the faulty flag, and these three columns are used only in that case.
        if (measurements != null) {
            builder.measurements(measurements);
        } else {
            builder.recordedMinMaxTemperature(recordedMinTemperature, recordedMaxTemperature, faulty);
        }
        Shipment shipment = builder.build();

        Reading reading = new Reading(readTime, shipment, 2);
        reading.setId(id);
        reading.setSynchronised(synced);
        // Every reading loaded from the database is marked archived, whatever its synced column
        // holds.
        reading.setArchived(true);

        return reading;
    }

    // Columns 1 and 2 of the measurements table are temperature and battery
    private Measurement mapCursorToMeasurement(Cursor cursor) {
        return new Measurement(
                cursor.getFloat(1),
                cursor.getFloat(2),
                true);
    }

    private ContentValues mapReadingToContentValues(Reading reading) {
        ContentValues values = new ContentValues();
        Shipment shipment = reading.getShipment();

        // The recorded min, max and faulty values are stored as well, so that readings loaded
        // without measurements can still report them.
        values.put(READING_SYNCED, reading.isSynchronised());
        values.put(READING_READ_TIME, reading.getReadTime().getMillis());
        values.put(READING_TAG_TIME, shipment.getTagTime().getMillis());
        values.put(READING_ACTIVATED_AT_TIME, shipment.getActivatedAtTime().getMillis());
        values.put(READING_HARDWARE_ID, shipment.getHardwareId());
        values.put(READING_PRODUCT_NAME, shipment.getProductName());
        values.put(READING_SENDER, shipment.getSender());
        values.put(READING_RECIPIENT, shipment.getRecipient());
        values.put(READING_CUSTOM, shipment.getCustom());
        values.put(READING_LOG_INTERVAL, shipment.getLogInterval());
        values.put(READING_LOG_START_TIME, shipment.getLoggingStartTime().getMillis());
        values.put(READING_TEMP_LOWER_LIMIT, shipment.getTemperatureLowerLimit());
        values.put(READING_TEMP_HIGHER_LIMIT, shipment.getTemperatureUpperLimit());
        values.put(READING_RECORDED_MIN_TEMPERATURE, shipment.getRecordedMinTemperature());
        values.put(READING_RECORDED_MAX_TEMPERATURE, shipment.getRecordedMaxTemperature());
        values.put(READING_FAULTY, shipment.isFaulty());

        return values;
    }

    /**
     * readingId is the row id that addReading got from inserting the parent reading.
     */
    private ContentValues mapMeasurementToContentValues(long readingId, Measurement measurement) {
        ContentValues values = new ContentValues();

        values.put(MEASUREMENT_TEMPERATURE, measurement.getTemperature());
        values.put(MEASUREMENT_BATTERY, measurement.getBattery());
        values.put(MEASUREMENT_READING_F_ID, readingId);

        return values;
    }
}
