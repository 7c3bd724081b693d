package unnamed;

import java.io.File;
import java.util.Set;

/** Stand-in for Play Core split install / SplitCompat (com.google.android.play.core.splitcompat, not served): the shared extraction helper. */
public class ExtractionHelper {
    public static boolean extract(ClassLoader classLoader, File apk, File directory, boolean dex, ZipEntryHandler entryHandler, String extension, ZipResultHandler resultHandler) {
        return false;
    }

    public static void clearExtractions(ClassLoader classLoader, Set<File> keep) {
    }
}
