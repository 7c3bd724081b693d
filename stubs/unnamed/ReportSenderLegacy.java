package unnamed;

/** Stand-in for Firebase Crashlytics (not served): UpdateAppSpiCall, which sends the app's registration; this one sends nothing and reports failure. */
public class ReportSenderLegacy {
    public ReportSenderLegacy(String url, String apiKey, ConcurrentLock lock, String version) {
    }

    public boolean send(AppRequestData data, boolean dataCollectionToken) {
        return false;
    }
}
