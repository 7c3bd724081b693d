package unnamed;

public class CallbackDelegate implements Callback2 {
    public final Callback2 callback;
    public final ExecutorCallAdapterFactory.ExecutorCallbackCall outer;

    public CallbackDelegate(final ExecutorCallAdapterFactory.ExecutorCallbackCall executorCallbackCall, final Callback2 callback2) {
        outer = executorCallbackCall;
        callback = callback2;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        outer.callbackExecutor.execute(new FailureRunnable(this, throwable));
    }

    @Override
    public void onResponse(Call call, Response2 response2) {
        outer.callbackExecutor.execute(new SuccessRunnable(this, response2));
    }
}
