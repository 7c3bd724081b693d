package unnamed;

import android.os.ParcelFileDescriptor;

import java.util.List;
import java.util.Map;

public interface Config {
    void flush();

    void cancel(int sessionId, String name);

    void deleteFiles(List<String> names);

    Task2<List<String>> queryFileSizes(Map<String, Long> sizes);

    Task2<ParcelFileDescriptor> openFile(int sessionId, String name, String fileName, int index);

    void writeFile(int sessionId, String name, String fileName, int index);

    void removeSession(int sessionId);
}
