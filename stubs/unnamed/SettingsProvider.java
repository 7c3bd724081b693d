package unnamed;

/** Stand-in for Firebase Crashlytics (not served): the settings data provider, only named by its callers. */
public class SettingsProvider {
}
