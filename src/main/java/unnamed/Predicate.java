/*
 * Single-method check that says whether a value meets a condition.
 */
package unnamed;

public interface Predicate<T> {
  boolean test(T arg);
}
