/*
 * Bridges completion of one result source to a continuation. When onComplete fires, it does no
 * work itself; it hands a TaskRunnable carrying this listener and the finished source to the
 * executor. The continuation and the result source for its output therefore run under the
 * executor's scheduling instead of inside the caller of onComplete.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ContinuationListener<TResult, TContinuationResult>
        implements CompletionListener<TResult>
{
    public final Executor executor;

    public final Continuation<TResult, TContinuationResult> continuation;

    public final ContinuationResultSource<TContinuationResult> resultSource;

    public ContinuationListener(
            Executor executor,
            Continuation<TResult, TContinuationResult> continuation,
            ContinuationResultSource<TContinuationResult> resultSource)
    {
        this.executor = executor;
        this.continuation = continuation;
        this.resultSource = resultSource;
    }

    @Override
    public final void onComplete(ResultSource<TResult> resultSource)
    {
        executor.execute(new TaskRunnable(this, resultSource));
    }
}
