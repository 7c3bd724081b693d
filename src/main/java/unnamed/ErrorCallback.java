/*
 * Declares a callback type parameterised by an error type, with no methods.
 */
package unnamed;

public interface ErrorCallback<Error> {
}
