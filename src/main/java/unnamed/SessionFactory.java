/*
 * Provider that builds a new Session on every get() call, taking a fresh Context and RequestSource
 * from its two providers each time rather than caching anything.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class SessionFactory implements Provider
{
    public final Provider<Context> contextProvider;
    public final Provider<RequestSource> requestSourceProvider;

    public SessionFactory(Provider<Context> contextProvider, Provider<RequestSource> requestSourceProvider)
    {
        this.contextProvider = contextProvider;
        this.requestSourceProvider = requestSourceProvider;
    }

    @Override
    public Object get()
    {
        return new Session(contextProvider.get(), requestSourceProvider.get());
    }
}
