package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): its logger, with one log level per field; members are those its callers use. */
public class AnalyticsLogger {
    public final Level debug = new Level(), info = new Level(), warn = new Level(), warning = new Level(), error = new Level(),
            errorLog = new Level(), verbose = new Level(), traceLog = new Level();

    public static String formatId(String id) {
        return id;
    }

    public static class Level {
        public void log(String message, Object... args) {
        }
    }
}
