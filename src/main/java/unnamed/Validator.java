package unnamed;

/**
 * One step of a tag run: execute() does the I/O, getType() names the step for the progress UI.
 */
public interface Validator<T> {
    /**
     * May throw any exception; the caller decides how a failed step is reported.
     */
    void execute() throws Exception;

    T getType();
}
