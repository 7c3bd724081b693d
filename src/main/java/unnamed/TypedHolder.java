/*
 * Empty generic class with a type parameter O and no members.
 */
package unnamed;

public class TypedHolder<O> {
}
