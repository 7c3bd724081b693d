/*
 * Builds a new SessionHolder on each get() from the Context and ExecutorValue supplied by two
 * providers.
 */
package unnamed;

import android.content.Context;

public final class SessionHolderFactory implements Provider2 {
    public final Provider2<Context> contextProvider;
    public final Provider2<ExecutorValue> executorValueProvider;

    public SessionHolderFactory(Provider2<Context> provider2, Provider2<ExecutorValue> provider22) {
        this.contextProvider = provider2;
        this.executorValueProvider = provider22;
    }

    @Override // unnamed.Provider2
    public final Object get() {
        // The context provider must be a ContextWrapper, or this cast throws ClassCastException.
        Context context = ((ContextWrapper) this.contextProvider).get();
        Object value = this.executorValueProvider.get();
        return new SessionHolder(context, (ExecutorValue) value);
    }
}
