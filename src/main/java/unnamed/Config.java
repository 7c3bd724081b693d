/*
 * Operations on named files within numbered sessions: open, write, delete, cancel, remove a
 * session and query file sizes, with asynchronous Task results for the queries.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.util.List;
import java.util.Map;

import com.google.android.gms.tasks.Task;

public interface Config {
    void flush();

    void cancel(int sessionId, String name);

    void deleteFiles(List<String> names);

    Task<List<String>> queryFileSizes(Map<String, Long> sizes);

    Task<ParcelFileDescriptor> openFile(int sessionId, String name, String fileName, int index);

    void writeFile(int sessionId, String name, String fileName, int index);

    void removeSession(int sessionId);
}
