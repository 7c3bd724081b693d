/*
 * Task producer that opens a transaction on the held SQLite database when it runs, and returns
 * null as its result.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class BeginTransactionCallback implements TaskRunner.Producer {

  public final SQLiteDatabase database;

  public BeginTransactionCallback(SQLiteDatabase database) {
    this.database = database;
  }

  @Override
  public Object execute() {
    database.beginTransaction();
    return null; // Void
  }
}
