/*
 * Provider that takes a Context from contextProvider and wraps it in a new ContextHolder on every
 * get call.
 */
package unnamed;

import android.content.Context;

public final class ContextProviderFactory implements Provider2 {
    public final Provider2<Context> contextProvider;

    public ContextProviderFactory(Provider2<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public final Object get() {
        // Because of this cast, contextProvider must be an AppContextFactory, or get throws
        // ClassCastException.
        Context context = ((AppContextFactory) contextProvider).get();
        return new ContextHolder(context);
    }
}
