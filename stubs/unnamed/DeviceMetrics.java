package unnamed;

/** Stand-in for Firebase Crashlytics (not served): DeliveryMechanism (installer state and its code). */
public final class DeviceMetrics {
    public static int getState(String installerPackage) {
        return installerPackage != null ? 4 : 1;
    }

    public static int getStateCode(int state) {
        return state;
    }
}
