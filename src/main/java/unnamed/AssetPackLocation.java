package unnamed;

/**
 * Information about where an asset pack is located.
 */
public final class AssetPackLocation extends PackLocation {
    public final String path;
    public final String assetsPath;

    // The storage method argument is ignored; this location always reports 0.
    public AssetPackLocation(int packStorageMethod, String path, String assetsPath) {
        this.path = path;
        this.assetsPath = assetsPath;
    }

    /**
     * Returns the file path to the assets folder of the asset pack.
     */
    @Override
    public final String getAssetsPath() {
        return assetsPath;
    }

    /**
     * Returns how the asset pack is stored on the device.
     */
    @Override
    public final int getPackStorageMethod() {
        return 0;
    }

    /**
     * Returns the file path where the asset pack is located.
     */
    @Override
    public final String getPath() {
        return path;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any PackLocation counts as equal if its storage method is 0 and both paths are equal;
        // this is not limited to this class. A null path matches only null.
        if (o instanceof PackLocation) {
            PackLocation location = (PackLocation) o;
            if (location.getPackStorageMethod() == 0) {
                String path = this.path;
                if (path == null ? location.getPath() == null : path.equals(location.getPath())) {
                    String assetsPath = this.assetsPath;
                    String other = location.getAssetsPath();
                    if (assetsPath == null ? other == null : assetsPath.equals(other)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String path = this.path;
        // Null fields hash as 0. Path is mixed in and multiplied by 1000003 before assetsPath is
        // XORed in, so the order of the two fields matters.
        int i = ((path == null ? 0 : path.hashCode()) ^ 0xd5009d89) * 1000003;
        String assetsPath = this.assetsPath;
        return i ^ (assetsPath != null ? assetsPath.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String path = this.path;
        String assetsPath = this.assetsPath;
        // String.valueOf counts a null as 4 characters. The sum plus 68 is only an initial
        // capacity; the builder grows if needed.
        int length = String.valueOf(path).length();
        int length1 = String.valueOf(assetsPath).length();
        return StringBuilderUtils.appendThreeToString(new StringBuilder(length + 68 + length1).append("AssetPackLocation{packStorageMethod=").append(0)
                .append(", path=").append(path), ", assetsPath=", assetsPath, "}");
    }
}
