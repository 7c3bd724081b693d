package unnamed;

import java.io.File;

/** Stand-in for Play Core split install / SplitCompat (com.google.android.play.core.splitcompat, not served): checks where the dex optimizer put a file. */
public interface OptimizedPathCheck {
    boolean isOptimizedPathValid(Object target, File dexFile, File optimizedDirectory);
}
