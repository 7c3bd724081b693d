package unnamed;

public final class ServiceHolder {
    public ServiceHolder(final ServiceContext ignored) {
    }
}
