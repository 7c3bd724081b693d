/*
 * Generic tag interface with no members that only carries a type parameter.
 */
package unnamed;

public interface Marker<T> {}
