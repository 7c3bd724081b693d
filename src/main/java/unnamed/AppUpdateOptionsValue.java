/*
 * Immutable value object holding an int update type and a flag allowing asset pack deletion,
 * returned through the AppUpdateOptions2 accessors. equals accepts any AppUpdateOptions2 with the
 * same two values, and hashCode and toString are derived from the same two fields.
 */
package unnamed;

public final class AppUpdateOptionsValue extends AppUpdateOptions2 {
    public final int appUpdateType;
    public final boolean allowAssetPackDeletion;

    public AppUpdateOptionsValue(int appUpdateType, boolean allowAssetPackDeletion) {
        this.appUpdateType = appUpdateType;
        this.allowAssetPackDeletion = allowAssetPackDeletion;
    }

    @Override
    public final boolean allowAssetPackDeletion() {
        return allowAssetPackDeletion;
    }

    @Override
    public final int appUpdateType() {
        return appUpdateType;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares only the two values through the AppUpdateOptions2 accessors, so any AppUpdateOptions2
        // implementation holding equal values counts as equal.
        if (o instanceof AppUpdateOptions2) {
            AppUpdateOptions2 other = (AppUpdateOptions2) o;
            if (appUpdateType == other.appUpdateType() && allowAssetPackDeletion == other.allowAssetPackDeletion()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0xf4243 is 1000003 in hex, so the type is XORed with the multiplier before multiplying.
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false; for example, a
        // true flag makes the ternary false and picks 1231.
        return (appUpdateType ^ 0xf4243) * 1000003 ^ (true != allowAssetPackDeletion ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        int appUpdateType = this.appUpdateType;
        boolean allowAssetPackDeletion = this.allowAssetPackDeletion;
        // 73 is only the builder's starting capacity; it grows if the text is longer.
        return new StringBuilder(73).append("AppUpdateOptions{appUpdateType=").append(appUpdateType)
                .append(", allowAssetPackDeletion=").append(allowAssetPackDeletion).append("}").toString();
    }
}
