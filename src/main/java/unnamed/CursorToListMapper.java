/*
 * Turns a database cursor into a list of built Job items, one for each row. The cursor is read
 * forward to its end, and each row fills a fresh builder.
 */
package unnamed;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;

public final class CursorToListMapper implements TaskRunner.Mapper {
    public static final CursorToListMapper INSTANCE = new CursorToListMapper();

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        DatabaseHandle database = TaskRunner.DATABASE;
        ArrayList arrayList = new ArrayList();
        // An empty cursor yields an empty list. The cursor is left positioned after its last row.
        while (cursor.moveToNext()) {
            JobImpl.ItemBuilder builder = (JobImpl.ItemBuilder) Job.builder();
            builder.setName(cursor.getString(1));
            builder.setType(Converters.toType(cursor.getInt(2)));
            String encoded = cursor.getString(3);
            // A null column 3 gives null bytes. Otherwise the text is Base64-decoded with default
            // flags.
            builder.bytes = encoded == null ? null : Base64.decode(encoded, 0);
            arrayList.add(builder.build());
        }
        return arrayList;
    }
}
