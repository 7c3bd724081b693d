/*
 * Empty generic abstract base type with no members; subclasses share only its type parameter.
 */
package unnamed;

public abstract class ProviderMarker<T> {
}
