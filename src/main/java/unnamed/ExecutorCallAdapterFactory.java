/*
 * Retrofit call adapter factory that wraps each Call in a call whose asynchronous callbacks run on
 * a given executor. get accepts only Call return types and reports their type parameter as the
 * response type. enqueue routes results through CallbackDelegate, which posts a FailureRunnable or
 * SuccessRunnable to the executor. Synchronous execute and the remaining members pass straight to
 * the wrapped call.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;
import java.lang.reflect.ParameterizedType;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class ExecutorCallAdapterFactory extends CallAdapter.Factory {
    public final Executor callbackExecutor;

    public ExecutorCallAdapterFactory(final Executor executor) {
        callbackExecutor = executor;
    }

    @Override
    public CallAdapter<?, ?> get(final Type type, final Annotation[] annotations, final Retrofit retrofit) {
        Type callResponseType;
        // Returning null tells Retrofit that this factory does not handle the type, so Retrofit
        // tries the next factory.
        if (getRawType(type) != Call.class) {
            return null;
        }
        // For Call<User>, the response type is User.
        callResponseType = getParameterUpperBound(0, (ParameterizedType) type);
        return new CallAdapter() {
            @Override
            public Type responseType() {
                return callResponseType;
            }

            @Override
            public Object adapt(final Call call) {
                return new ExecutorCallbackCall<>(callbackExecutor, call);
            }
        };
    }

    public static final class ExecutorCallbackCall<T> implements Call<T> {
        public final Executor callbackExecutor;
        public final Call<T> delegate;

        public ExecutorCallbackCall(final Executor executor, final Call<T> call) {
            callbackExecutor = executor;
            delegate = call;
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Response<T> execute() throws IOException {
            // Runs on the caller's thread, with no executor hop.
            return delegate.execute();
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            delegate.enqueue(new CallbackDelegate(this, callback));
        }

        @Override
        public Call<T> clone() {
            // Clones the wrapped call as well, so the copy can be run independently while keeping
            // the same executor.
            return new ExecutorCallbackCall<>(callbackExecutor, delegate.clone());
        }

        // isExecuted, cancel and request are required by retrofit2.Call; they only delegate.
        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public Request request() {
            return delegate.request();
        }
    }
}
