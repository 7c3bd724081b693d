package unnamed;

/** Stand-in for Play Core split install / SplitCompat (com.google.android.play.core.splitcompat, not served): a callback of ExtractionHelper.extract. */
public class ZipResultHandler {
}
