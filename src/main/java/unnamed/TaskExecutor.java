/*
 * Runs a ResultSupplier and returns its result, leaving the execution strategy to implementations.
 */
package unnamed;

public interface TaskExecutor {
    <T> T execute(ResultSupplier<T> taskSupplier);

    public interface ResultSupplier<T> {
        T supply();
    }
}
