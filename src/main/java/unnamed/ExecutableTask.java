/*
 * Validator that also exposes parameter types, a result and whether it may be retried.
 */
package unnamed;

import java.util.List;

public interface ExecutableTask<ExecutionType> extends Validator<ExecutionType>  {
    List<Class<?>> getParameterTypes();
    Object getResult();
    boolean isRetryable();
}
