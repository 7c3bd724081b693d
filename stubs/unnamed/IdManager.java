package unnamed;

/** Stand-in for Firebase Crashlytics (not served): IdManager (installation id). */
public class IdManager {
    public String installationId;
}
