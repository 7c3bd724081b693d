package unnamed;

/**
 * Resolves a TransportBackend from its name, with the lookup strategy left to implementations.
 */
public interface ValueLookup {
  TransportBackend get(String name);
}
