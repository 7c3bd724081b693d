/*
 * Joins a completed task to a continuation that returns another task. It forwards that second
 * task's outcome to completionSource. onComplete hands the finished source, together with this
 * listener, to a TaskContinuationRunner on the given executor. Errors, cancellation and success
 * are written straight to completionSource on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ContinuationListener2<TResult, TContinuationResult> implements Disposable, ResultCallback3, OnSuccessListener<TContinuationResult>, CompletionListener<TResult> {
    public final Executor executor;
    public final Continuation<TResult, ResultSource<TContinuationResult>> continuation;
    public final CompletionSource<TContinuationResult> completionSource;

    public ContinuationListener2(Executor executor, Continuation<TResult, ResultSource<TContinuationResult>> continuation, CompletionSource<TContinuationResult> completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override
    public final void onError(Exception ex) {
        this.completionSource.setException(ex);
    }

    @Override
    public final void onCancelled() {
        this.completionSource.setCancelled();
    }

    @Override
    public final void onComplete(ResultSource<TResult> resultSource) {
        // The continuation does not run on the completing thread; the executor decides where it
        // runs, so a direct executor runs it inline.
        this.executor.execute(new TaskContinuationRunner(this, resultSource));
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        this.completionSource.setResult(result);
    }
}
