package unnamed;

/**
 * Implementations turn each ProviderRequest into the TransportBackend that will serve it.
 */
public interface ProviderFactory {
    TransportBackend create(ProviderRequest request);
}
