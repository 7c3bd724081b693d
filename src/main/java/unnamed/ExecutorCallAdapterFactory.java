package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public final class ExecutorCallAdapterFactory extends CallAdapter.Factory {
    public final Executor callbackExecutor;

    public ExecutorCallAdapterFactory(final Executor executor) {
        callbackExecutor = executor;
    }

    @Override
    public CallAdapter<?, ?> createCallAdapter(final Type type, final Annotation[] annotations, final Retrofit retrofit) {
        Type callResponseType;
        if (TypeUtils.getRawType(type) != Call.class) {
            return null;
        }
        callResponseType = TypeUtils.getCallResponseType(type);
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
        public Response2<T> execute() throws IOException {
            return delegate.execute();
        }

        @Override
        public void enqueue(final Callback2<T> callback) {
            delegate.enqueue(new CallbackDelegate(this, callback));
        }

        @Override
        public Call<T> clone() {
            return new ExecutorCallbackCall<>(callbackExecutor, delegate.clone());
        }
    }
}
