/*
 * Wraps a Retrofit callback so that response and failure notifications are each posted to the
 * outer call's callback executor as a runnable, instead of running on the thread that completed
 * the request.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallbackDelegate implements Callback {
    public final Callback callback;
    public final ExecutorCallAdapterFactory.ExecutorCallbackCall outer;

    public CallbackDelegate(final ExecutorCallAdapterFactory.ExecutorCallbackCall executorCallbackCall, final Callback callback2) {
        outer = executorCallbackCall;
        callback = callback2;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        outer.callbackExecutor.execute(new FailureRunnable(this, throwable));
    }

    @Override
    public void onResponse(Call call, Response response2) {
        // Cancellation is checked later, when SuccessRunnable runs.
        outer.callbackExecutor.execute(new SuccessRunnable(this, response2));
    }
}
