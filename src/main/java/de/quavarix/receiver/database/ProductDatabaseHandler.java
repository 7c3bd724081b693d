/*
 * Stores products and their recorded temperatures in a local SQLite database with two tables,
 * linked by each temperature row's productId. Private helpers turn Product and RecordedTemperature
 * objects into ContentValues for inserts and turn cursor rows back into objects by column
 * position. Because reads go by index, the column order in onCreate, the projection in getProduct
 * and the indices in createProduct and createTemperature must stay in step. Public methods each
 * open the database through SQLiteOpenHelper, which creates the schema through onCreate on first
 * use.
 */
package de.quavarix.receiver.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.quavarix.receiver.model.Product;
import de.quavarix.receiver.model.RecordedTemperature;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;


public class ProductDatabaseHandler extends SQLiteOpenHelper
{
    private static final String TABLE_PRODUCTS = "products";

    /**
     * Column names shared by the SQL and the ContentValues; KEY_ID names the primary key in both
     * tables.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_SENDER = "sender";
    private static final String KEY_RECIPIENT = "recipient";
    private static final String KEY_LOG_START_TIME = "logStartTime";
    private static final String KEY_FROM_ADDRESS = "fromAddress";
    private static final String KEY_FROM_ZIP = "fromZip";
    private static final String KEY_FROM_COUNTRY = "fromCountry";
    private static final String KEY_TO_ADDRESS = "toAddress";
    private static final String KEY_TO_ZIP = "toZip";
    private static final String KEY_TO_COUNTRY = "toCountry";
    private static final String KEY_TEMP_LOWER_LIMIT = "temperatureLowerLimit";
    private static final String KEY_TEMP_HIGHER_LIMIT = "temperatureHigherLimit";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PHONE_NUMBER = "phoneNumber";
    private static final String KEY_FAULTY = "faulty";
    private static final String KEY_RECORDED_MIN_TEMPERATURE = "recordedMinTemperature";
    private static final String KEY_RECORDED_MAX_TEMPERATURE = "recordedMaxTemperature";
    private static final String KEY_RECORDED_TIME = "recordedTime";

    /**
     * Columns used only by the temperatures table; productId ties each temperature row to the id
     * of a products row.
     */
    private static final String KEY_TEMPERATURE = "temperature";
    private static final String KEY_PRODUCT_ID = "productId";
    private static final String TABLE_TEMPERATURES = "temperatures";
    private static final String DATABASE_NAME = "productsManager";

    /**
     * Raising this above 1 makes SQLiteOpenHelper call onUpgrade, which drops and recreates both
     * tables.
     */
    private static final int DATABASE_VERSION = 1;

    public ProductDatabaseHandler(Context context )
    {
        super( context, DATABASE_NAME, null, DATABASE_VERSION );
    }

    /**
     * Reads the cursor's current row by position 0 to 17, matching both the CREATE TABLE order
     * seen through SELECT * and the projection in getProduct. The cursor must already sit on a
     * row.
     */
    private Product createProduct(Cursor cursor )
    {
        Product product = new Product();
        try
        {
            product.setId( cursor.getLong( 0 ) );
            product.setName( cursor.getString( 1 ) );
            product.setSender( cursor.getString( 2 ) );
            product.setRecipient( cursor.getString( 3 ) );
            // Parses the ISO-8601 text that createProductContentValues wrote with
            // DateTime.toString back into a DateTime.
            product.setLoggingStartTime(
                    new DateTime( cursor.getString( 4 ) )
            );
            product.setFromAddress( cursor.getString( 5 ) );
            product.setFromZip( cursor.getString( 6 ) );
            product.setFromCountry( cursor.getString( 7 ) );
            product.setToAddress( cursor.getString( 8 ) );
            product.setToZip( cursor.getString( 9 ) );
            product.setToCountry( cursor.getString( 10 ) );
            product.setTemperatureLowerLimit( cursor.getDouble( 11 ) );
            product.setTemperatureHigherLimit( cursor.getDouble( 12 ) );
            product.setEmail( cursor.getString( 13 ) );
            product.setPhoneNumber( cursor.getString( 14 ) );
            // Faulty is stored as 1 or 0, so any value other than 1 reads back as false.
            product.setFaulty( cursor.getInt( 15 ) == 1 );
            product.setRecordedMinTemperature( cursor.getDouble( 16 ) );
            product.setRecordedMaxTemperature( cursor.getDouble( 17 ) );
        }
        catch (IllegalStateException e)
        {
            // The product is returned with the fields read so far
        }
        return product;
    }

    /**
     * Builds the insert values including the product's own id, so the row takes that id instead of
     * one from AUTOINCREMENT. The logging start time must not be null, since its toString is
     * called.
     */
    private ContentValues createProductContentValues(Product itemInList )
    {
        ContentValues values = new ContentValues();
        values.put( KEY_ID, itemInList.getId() );
        values.put( KEY_NAME, itemInList.getName() );
        values.put( KEY_SENDER, itemInList.getSender() );
        values.put( KEY_RECIPIENT, itemInList.getRecipient() );
        // Stores the product's own logging start time as text, so createProduct can parse it back.
        values.put( KEY_LOG_START_TIME, itemInList.getLoggingStartTime().toString() );
        values.put( KEY_FROM_ADDRESS, itemInList.getFromAddress() );
        values.put( KEY_FROM_ZIP, itemInList.getFromZip() );
        values.put( KEY_FROM_COUNTRY, itemInList.getFromCountry() );
        values.put( KEY_TO_ADDRESS, itemInList.getToAddress() );
        values.put( KEY_TO_ZIP, itemInList.getToZip() );
        values.put( KEY_TO_COUNTRY, itemInList.getToCountry() );
        values.put( KEY_TEMP_LOWER_LIMIT, itemInList.getTemperatureLowerLimit() );
        values.put( KEY_TEMP_HIGHER_LIMIT, itemInList.getTemperatureHigherLimit() );
        values.put( KEY_EMAIL, itemInList.getEmail() );
        values.put( KEY_PHONE_NUMBER, itemInList.getPhoneNumber() );
        // true becomes 1 and false becomes 0, mirroring the == 1 check in createProduct.
        values.put( KEY_FAULTY, itemInList.isFaulty() ? 1 : 0 );
        values.put( KEY_RECORDED_MIN_TEMPERATURE, itemInList.getRecordedMinTemperature() );
        values.put( KEY_RECORDED_MAX_TEMPERATURE, itemInList.getRecordedMaxTemperature() );

        return values;
    }

    /**
     * Maps a temperatures row by position: 0 id, 1 temperature, 2 recorded time, 3 product id, the
     * order given in onCreate.
     */
    private RecordedTemperature createTemperature(Cursor cursor )
    {
        RecordedTemperature loggedTemperature = new RecordedTemperature();
        // The id is read as text and parsed, so a stored 12 becomes the int 12.
        loggedTemperature.setId( Integer.parseInt( cursor.getString( 0 ) ) );
        loggedTemperature.setTemperature( cursor.getDouble( 1 ) );
        loggedTemperature.setRecordedTime( new DateTime( cursor.getString( 2 ) ) );
        loggedTemperature.setProductId( cursor.getInt( 3 ) );

        return loggedTemperature;
    }

    /**
     * Leaves out the id so SQLite assigns it through AUTOINCREMENT. The recorded time must not be
     * null, since its toString is called.
     */
    private ContentValues createTemperatureContentValues(RecordedTemperature loggedTemperature )
    {
        ContentValues values = new ContentValues();
        values.put( KEY_TEMPERATURE, loggedTemperature.getTemperature() );
        values.put( KEY_RECORDED_TIME, loggedTemperature.getRecordedTime().toString() );
        values.put( KEY_PRODUCT_ID, loggedTemperature.getProductId() );
        return values;
    }

    /**
     * Returns the row id reported by SQLiteDatabase.insert, which is -1 when the insert fails, for
     * example when a product with the same id already exists.
     */
    public long addProduct( Product product )
    {
        SQLiteDatabase db = getWritableDatabase();
        long id = db.insert( TABLE_PRODUCTS, null, createProductContentValues( product ) );
        db.close();

        return id;
    }

    /**
     * Inserts each temperature as its own row on one opened database, without checking each
     * insert's result. An empty list opens and closes the database with no writes.
     */
    public void addRecordedTemperatures(List<RecordedTemperature> itemToAdd )
    {
        SQLiteDatabase db = getWritableDatabase();
        for (RecordedTemperature temp : itemToAdd)
        {
            db.insert( TABLE_TEMPERATURES, null, createTemperatureContentValues( temp ) );
        }
        db.close();
    }

    /**
     * Removes the product row and then every temperature row whose productId equals the product's
     * id. Both deletes bind the id as a string argument, so id 5 is passed as "5".
     */
    public void deleteProduct(Product toDelete )
    {
        SQLiteDatabase db = getWritableDatabase();
        db.delete( TABLE_PRODUCTS, KEY_ID + " = ?",
                new String[]{String.valueOf( toDelete.getId() )}
        );

        db.delete( TABLE_TEMPERATURES, KEY_PRODUCT_ID + " = ?",
                new String[]{String.valueOf( toDelete.getId() )}
        );

        db.close();
    }

    /**
     * Returns every products row in cursor order. An empty table gives an empty list, because
     * moveToFirst returns false and the loop never runs.
     */
    public ArrayList<Product> getAllProducts()
    {
        ArrayList<Product> productList = new ArrayList<Product>();

        String selectQuery = "SELECT  * FROM " + TABLE_PRODUCTS;

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery( selectQuery, null );

        if ( cursor.moveToFirst() )
        {
            do
            {
                Product product = createProduct( cursor );
                productList.add( product );
            } while ( cursor.moveToNext() );
        }

        return productList;
    }

    /**
     * Looks up one product by id and returns null when no row matches.
     */
    public Product getProduct(long id )
    {
        SQLiteDatabase db = getReadableDatabase();

        // The projection lists the columns in the same order createProduct reads them by index.
        Cursor cursor = db.query( "products", new String[]{
                        KEY_ID,
                        KEY_NAME,
                        KEY_SENDER,
                        KEY_RECIPIENT,
                        KEY_LOG_START_TIME,
                        KEY_FROM_ADDRESS,
                        KEY_FROM_ZIP,
                        KEY_FROM_COUNTRY,
                        KEY_TO_ADDRESS,
                        KEY_TO_ZIP,
                        KEY_TO_COUNTRY,
                        KEY_TEMP_LOWER_LIMIT,
                        KEY_TEMP_HIGHER_LIMIT,
                        KEY_EMAIL,
                        KEY_PHONE_NUMBER,
                        KEY_FAULTY,
                        KEY_RECORDED_MIN_TEMPERATURE,
                        KEY_RECORDED_MAX_TEMPERATURE
                },
                KEY_ID + "=?",
                new String[]{String.valueOf( id )}, null, null, null, null
        );

        if ( ( cursor != null ) && ( cursor.getCount() > 0 ) )
        {
            // Moves onto the single matching row; id is the primary key, so at most one row can
            // match.
            cursor.moveToFirst();

            Product product = createProduct( cursor );

            return product;
        }

        return null;
    }

    /**
     * Collects the temperature rows of one product, with the id written directly into the SQL:
     * productId 7 gives "SELECT  * FROM temperatures where productId = 7". No match gives an empty
     * list.
     */
    public ArrayList<RecordedTemperature> getRecodedTemperaturesByProduct(long productId )
    {
        ArrayList<RecordedTemperature> loggedTemperatures = new ArrayList<RecordedTemperature>();

        String selectQuery = 
                "SELECT  * FROM " + TABLE_TEMPERATURES + " where " + KEY_PRODUCT_ID + " = " +
                productId;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery( selectQuery, null );

        if ( cursor.moveToFirst() )
        {
            do
            {
                RecordedTemperature loggedTemperature = createTemperature( cursor );
                loggedTemperatures.add( loggedTemperature );
            } while ( cursor.moveToNext() );
        }

        return loggedTemperatures;
    }

    /**
     * Runs when the database does not exist yet and creates both tables. Their column order must
     * stay aligned with the positional reads in createProduct and createTemperature.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase )
    {
        String createProductTable = "CREATE TABLE "
                + TABLE_PRODUCTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_NAME + " TEXT,"
                + KEY_SENDER + " TEXT,"
                + KEY_RECIPIENT + " TEXT,"
                + KEY_LOG_START_TIME + " TEXT,"
                + KEY_FROM_ADDRESS + " TEXT,"
                + KEY_FROM_ZIP + " TEXT,"
                + KEY_FROM_COUNTRY + " TEXT,"
                + KEY_TO_ADDRESS + " TEXT,"
                + KEY_TO_ZIP + " TEXT,"
                + KEY_TO_COUNTRY + " TEXT,"
                + KEY_TEMP_LOWER_LIMIT + " REAL,"
                + KEY_TEMP_HIGHER_LIMIT + " REAL,"
                + KEY_EMAIL + " TEXT,"
                + KEY_PHONE_NUMBER + " TEXT,"
                + KEY_FAULTY + " INTEGER,"
                + KEY_RECORDED_MIN_TEMPERATURE + " REAL,"
                + KEY_RECORDED_MAX_TEMPERATURE + " REAL"
                + " )";

        String createTemperatureTable = "CREATE TABLE "
                + TABLE_TEMPERATURES
                + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_TEMPERATURE + " REAL,"
                + KEY_RECORDED_TIME
                + " TEXT,"
                + KEY_PRODUCT_ID + " INTEGER"
                + " )";

        sqLiteDatabase.execSQL( createProductTable );
        sqLiteDatabase.execSQL( createTemperatureTable );
    }

    /**
     * Ignores both version numbers and rebuilds the schema from scratch, so every stored product
     * and temperature is discarded on an upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2 )
    {
        // Drop older table if existed
        sqLiteDatabase.execSQL( "DROP TABLE IF EXISTS " + TABLE_PRODUCTS );
        sqLiteDatabase.execSQL( "DROP TABLE IF EXISTS " + TABLE_TEMPERATURES );
        // Creating tables again
        onCreate( sqLiteDatabase );
    }
}
