/*
 * Resubmits a job through its owner's dispatcher with the attempt number raised by one.
 */
package unnamed;

/**
 * Повторно передаёт задачу на выполнение со следующим номером попытки.
 */
public final class RetryAction implements TaskExecutor.ResultSupplier {
    public final ServiceContext owner;
    public final Job request;
    public final int attempt;

    public RetryAction(ServiceContext owner, Job request, int attempt) {
        this.owner = owner;
        this.request = request;
        this.attempt = attempt;
    }

    @Override
    public Object supply() {
        ServiceContext owner = this.owner;
        Job request = this.request;
        int attempt = this.attempt;
        // For example, attempt 2 dispatches attempt 3. The result is always null, because
        // dispatching is the only effect.
        owner.dispatcher.dispatch(request, attempt + 1);
        return null;
    }
}
