package unnamed;

/**
 * Cache bound to an ApiVersion that can decode raw bytes and store or clear entries.
 */
public interface VersionedCache<Cache> {
    ApiVersion getVersion();
    Object decode(byte[] cache);
    void put(Object dataHolder);
    void clear();
    ExtendedRelay getMetrics();

}
