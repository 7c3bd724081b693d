/*
 * Extends ValueCallback with a method that takes a Throwable and returns a boolean.
 */
package unnamed;

public interface FailureHandler<T> extends ValueCallback<T> {
    boolean handleFailure(Throwable th);
}
