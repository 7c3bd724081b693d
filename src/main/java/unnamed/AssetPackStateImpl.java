/*
 * An immutable value type holding one snapshot of an asset pack's download state: its name,
 * status, error code, byte counts, progress percentage and update availability. The constructor
 * sets all seven values once, and the accessors return them unchanged. equals, hashCode and
 * toString are all built from the same seven values, so two snapshots with equal fields behave as
 * the same key in hash-based collections.
 */
package unnamed;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.Objects;

public final class AssetPackStateImpl extends AssetPackState {
    public final String name;
    public final int status;
    public final int errorCode;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final int transferProgressPercentage;
    public final int updateAvailability;

    public AssetPackStateImpl(String name, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload, int transferProgressPercentage, int updateAvailability) {
        // name is the only reference field, so it alone is checked. A null name fails here with
        // "Null name", which lets equals, hashCode and toString call methods on it without null
        // checks.
        Objects.requireNonNull(name, "Null name");
        this.name = name;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.transferProgressPercentage = transferProgressPercentage;
        this.updateAvailability = updateAvailability;
    }

    @Override
    public final String name() {
        return this.name;
    }

    @Override
    public final int status() {
        return this.status;
    }

    @Override
    public final int errorCode() {
        return this.errorCode;
    }

    @Override
    public final long bytesDownloaded() {
        return this.bytesDownloaded;
    }

    @Override
    public final long totalBytesToDownload() {
        return this.totalBytesToDownload;
    }

    @Override
    public final int transferProgressPercentage() {
        return this.transferProgressPercentage;
    }

    @Override
    public final int updateAvailability() {
        return this.updateAvailability;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            boolean equal;
            // The comparison goes through the AssetPackState accessors rather than the concrete
            // class. Any other AssetPackState subclass reporting the same seven values is
            // therefore equal to this one.
            if (other instanceof AssetPackState) {
                AssetPackState state = (AssetPackState) other;
                if (this.name.equals(state.name()) && this.status == state.status() && this.errorCode == state.errorCode() && this.bytesDownloaded == state.bytesDownloaded() && this.totalBytesToDownload == state.totalBytesToDownload() && this.transferProgressPercentage == state.transferProgressPercentage() && this.updateAvailability == state.updateAvailability()) {
                    equal = true;
                    return equal;
                }
            }

            equal = false;
            return equal;
        }
    }

    @Override
    public final int hashCode() {
        int nameHash = this.name.hashCode();
        int status = this.status;
        int errorCode = this.errorCode;
        long bytesDownloaded = this.bytesDownloaded;
        long totalBytesToDownload = this.totalBytesToDownload;
        // Each step XORs the running hash with the next field and multiplies by 1000003. A long is
        // first folded to an int by XORing its high and low 32-bit halves: for example,
        // 0x1_00000002 folds to 1 ^ 2 = 3. Fields are mixed in the same order that equals compares
        // them.
        return ((((((nameHash ^ 1000003) * 1000003 ^ status) * 1000003 ^ errorCode) * 1000003 ^ (int)(bytesDownloaded ^ bytesDownloaded >>> 32)) * 1000003 ^ (int)(totalBytesToDownload >>> 32 ^ totalBytesToDownload)) * 1000003 ^ this.transferProgressPercentage) * 1000003 ^ this.updateAvailability;
    }

    @Override
    public final String toString() {
        String name = this.name;
        int status = this.status;
        int errorCode = this.errorCode;
        long bytesDownloaded = this.bytesDownloaded;
        long totalBytesToDownload = this.totalBytesToDownload;
        int transferProgressPercentage = this.transferProgressPercentage;
        int updateAvailability = this.updateAvailability;
        // The capacity reserves the name's length plus 217 chars for the fixed labels and the
        // numbers, so the builder usually avoids growing.
        StringBuilder builder = new StringBuilder(name.length() + 217);
        builder.append("AssetPackState{name=");
        builder.append(name);
        builder.append(", status=");
        builder.append(status);
        builder.append(", errorCode=");
        builder.append(errorCode);
        builder.append(", bytesDownloaded=");
        builder.append(bytesDownloaded);
        builder.append(", totalBytesToDownload=");
        builder.append(totalBytesToDownload);
        builder.append(", transferProgressPercentage=");
        builder.append(transferProgressPercentage);
        builder.append(", updateAvailability=");
        builder.append(updateAvailability);
        builder.append("}");
        return builder.toString();
    }
}
