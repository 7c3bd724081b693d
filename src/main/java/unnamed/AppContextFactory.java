/*
 * Supplies the Context held by an AppModule through Provider2, failing fast instead of ever
 * returning null.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

public final class AppContextFactory implements Provider2<Context> {
    public final AppModule module;

    public AppContextFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override // unnamed.Provider2
    public final Context get() {
        Context context = this.module.context;
        // A null context in the module throws NullPointerException with this message at the moment
        // of the call.
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
