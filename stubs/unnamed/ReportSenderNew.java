package unnamed;

/** Stand-in for Firebase Crashlytics (not served): CreateAppSpiCall, which sends the app's registration; this one sends nothing and reports failure. */
public class ReportSenderNew {
    public ReportSenderNew(String url, String apiKey, ConcurrentLock lock, String version) {
    }

    public boolean send(AppRequestData data, boolean dataCollectionToken) {
        return false;
    }
}
