/*
 * Holds the ten constructor arguments unchanged in public final fields.
 */
package unnamed;

/** Stand-in for Firebase Crashlytics (not served): AppRequestData, the values sent when an app is registered. */
public class AppRequestData {
    public final String organizationId, googleAppId, appId, installerPackage, displayVersion, instanceId, buildVersion, name, builtSdkVersion;
    public final int source;

    public AppRequestData(String organizationId, String googleAppId, String appId, String installerPackage, String displayVersion,
            String instanceId, String buildVersion, int source, String name, String builtSdkVersion) {
        this.organizationId = organizationId;
        this.googleAppId = googleAppId;
        this.appId = appId;
        this.installerPackage = installerPackage;
        this.displayVersion = displayVersion;
        this.instanceId = instanceId;
        this.buildVersion = buildVersion;
        this.source = source;
        this.name = name;
        this.builtSdkVersion = builtSdkVersion;
    }
}
