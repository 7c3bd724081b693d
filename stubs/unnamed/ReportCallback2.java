package unnamed;

import java.util.concurrent.Executor;

/** Stand-in for Firebase Crashlytics (not served): the callback that gets the onboarding result. */
public interface ReportCallback2 {
    void deliverResult(int result, Executor executor);
}
