/*
 * Immutable holder for five event store limits, exposed through the ConfigProvider getters. equals
 * reads the other object through those getters, so it can match any ConfigProvider implementation.
 * hashCode mixes the same five values, so equal configs hash alike.
 */
package unnamed;

public final class EventStoreConfigImpl extends ConfigProvider {
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public EventStoreConfigImpl(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow, EventStoreConfigBuilder eventStoreConfigBuilder) {
        super();
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public int getCriticalSectionEnterTimeoutMs() {
        return this.criticalSectionEnterTimeoutMs;
    }

    @Override
    public long getEventCleanUpAge() {
        return this.eventCleanUpAge;
    }

    @Override
    public int getLoadBatchSize() {
        return this.loadBatchSize;
    }

    @Override
    public int getMaxBlobByteSizePerRow() {
        return this.maxBlobByteSizePerRow;
    }

    @Override
    public long getMaxStorageSizeInBytes() {
        return this.maxStorageSizeInBytes;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == this) {
            result = true;
        } else if (!(obj instanceof ConfigProvider)) {
        } else {
            ConfigProvider eventStoreConfig = (ConfigProvider) obj;
            // Equal only when all five values match; null or any object that is not a
            // ConfigProvider leaves result false.
            if (this.maxStorageSizeInBytes == eventStoreConfig.getMaxStorageSizeInBytes() && (this.loadBatchSize == eventStoreConfig.getLoadBatchSize() && (this.criticalSectionEnterTimeoutMs == eventStoreConfig.getCriticalSectionEnterTimeoutMs() && (this.eventCleanUpAge == eventStoreConfig.getEventCleanUpAge() && this.maxBlobByteSizePerRow == eventStoreConfig.getMaxBlobByteSizePerRow())))) {
                return true;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XOR of its high and low 32-bit halves. For example,
        // 4294967297 (high half 1, low half 1) folds to 0, while any value below 2^32 folds to
        // itself.
        long storageSize = this.maxStorageSizeInBytes;
        // Each field is XORed into the running value, which is multiplied by 1000003 between
        // fields, so field order matters: swapping the batch size and timeout values generally
        // changes the hash.
        int hash = (((((int) (storageSize ^ (storageSize >>> 32))) ^ 1000003) * 1000003 ^ this.loadBatchSize) * 1000003 ^ this.criticalSectionEnterTimeoutMs) * 1000003;
        long cleanUpAge = this.eventCleanUpAge;
        return this.maxBlobByteSizePerRow ^ ((hash ^ ((int) (cleanUpAge ^ (cleanUpAge >>> 32)))) * 1000003);
    }

    @Override
    public String toString() {
        // appendIntToString appends the last int and the closing brace and returns the finished
        // text.
        return StringBuilderUtils
                .appendIntToString(
                        StringBuilderUtils.newStringBuilder("EventStoreConfig{maxStorageSizeInBytes=").
                        append(this.maxStorageSizeInBytes).
                        append(", loadBatchSize=").append(this.loadBatchSize).
                        append(", criticalSectionEnterTimeoutMs=").append(this.criticalSectionEnterTimeoutMs)
                        .append(", eventCleanUpAge=").append(this.eventCleanUpAge).
                        append(", maxBlobByteSizePerRow="), this.maxBlobByteSizePerRow, "}");
    }
}
