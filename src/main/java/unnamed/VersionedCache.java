/*
 * Abstract base for a versioned cache over a role value. reset is defined as a plain clear, so
 * subclasses control its effect through clear.
 */
package unnamed;

public abstract class VersionedCache<Cache> {
    public Cache role;
    public abstract ApiVersion getVersion();
    public abstract Object decode(byte[] cache);
    public abstract void put(Object dataHolder);
    public abstract void clear();
    public abstract ExtendedRelay getMetrics();

    public void reset() {
        clear();
    }

}
