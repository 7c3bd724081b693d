package unnamed;

import java.io.File;
import java.util.Set;

/** Stand-in for Play Core split install / SplitCompat (com.google.android.play.core.splitcompat, not served): a way of extracting split code. */
public interface ExtractionStrategy {
    boolean performExtraction(ClassLoader classLoader, File apk, File directory, boolean dex);

    void clearOldExtractions(ClassLoader classLoader, Set<File> keep);
}
