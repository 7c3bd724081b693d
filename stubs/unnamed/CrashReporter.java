package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics), which
 * is not served. Called as getInstance(), setEnabled(boolean) (App), log(String) and
 * recordException(Throwable) (Logger). Instead of sending reports it keeps the log lines and the
 * exceptions it is given, and only while enabled; the getters let a test read them.
 */
public class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    private final List<String> logLines = new ArrayList<>();
    private final List<Throwable> exceptions = new ArrayList<>();
    private boolean enabled;

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    public synchronized void log(String message) {
        if (enabled) {
            logLines.add(message);
        }
    }

    public synchronized void recordException(Throwable throwable) {
        if (enabled) {
            exceptions.add(throwable);
        }
    }

    public synchronized List<String> getLogLines() {
        return Collections.unmodifiableList(new ArrayList<>(logLines));
    }

    public synchronized List<Throwable> getRecordedExceptions() {
        return Collections.unmodifiableList(new ArrayList<>(exceptions));
    }
}
