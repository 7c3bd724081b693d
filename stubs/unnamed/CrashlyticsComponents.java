package unnamed;

/** Stand-in for Firebase Crashlytics (not served): its core components, only named by its callers. */
public class CrashlyticsComponents {
}
