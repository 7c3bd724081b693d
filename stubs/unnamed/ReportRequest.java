package unnamed;

/** Stand-in for Firebase Crashlytics (not served): AppSettingsData (state, report id, api key, legacy flag). */
public class ReportRequest {
    public String state, reportId, apiKey;
    public boolean legacy;
}
