/*
 * Empty abstract generic base type with no members of its own.
 */
package unnamed;

public abstract class GenericHolder<T> {
}
